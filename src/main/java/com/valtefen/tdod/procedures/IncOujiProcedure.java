/*
 * Spends 35 spirit and then, on the server and only for a ServerPlayer, runs a 120-second aura. A
 * single-thread scheduler fires every second and passes the work to the MinecraftServer executor.
 * Each run finds the caster and every TamableAnimal whose m_269323_ is the caster within a
 * 16-block-radius cube. It draws a particle line to each of them and has a five-thread pool apply
 * three effects 250 ms later, again on the server thread. The run that finds the time limit
 * passed, or the caster failing m_6084_, drops "ouji_active" and shuts both executors down.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.phys.AABB;

public class IncOujiProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// If the capability is missing, the test reads a fresh PlayerVariables and the ifPresent
		// write does nothing.
		if (35 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current) {
			{
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current - 35;
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.spirit_current = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
			// The 35 has already been deducted here, so an early return still costs it.
			if (entity.m_9236_().f_46443_)
				return;
			if (!(entity instanceof ServerPlayer caster))
				return;
			ServerLevel level = (ServerLevel) caster.m_9236_();
			int durationSeconds = 120;
			int radius = 16;
			long startTick = level.m_46467_();
			caster.getPersistentData().m_128379_("ouji_active", true);
			ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
			ScheduledExecutorService effectScheduler = Executors.newScheduledThreadPool(5);
			Runnable auraTask = new Runnable() {
				@Override
				public void run() {
					level.m_7654_().execute(() -> {
						long now = level.m_46467_();
						// The limit is 120 × 20 = 2400 ticks counted from startTick.
						if (!caster.m_6084_() || now - startTick > durationSeconds * 20) {
							caster.getPersistentData().m_128473_("ouji_active");
							scheduler.shutdown();
							// Under the default policy, delayed tasks that are already queued
							// still run after shutdown, so the last round of effects can land
							// after the aura ends.
							effectScheduler.shutdown();
							return;
						}
						AABB aabb = new AABB(
								caster.m_20185_() - radius, caster.m_20186_() - radius, caster.m_20189_() - radius,
								caster.m_20185_() + radius, caster.m_20186_() + radius, caster.m_20189_() + radius);
						// A null first argument leaves the caster in the list, which is how the
						// caster counts as friendly below.
						List<Entity> entities = level.m_45933_(null, aabb);

						for (Entity e : entities) {
							boolean isFriendly = false;
							if (e == caster) {
								isFriendly = true;
							} else if (e instanceof TamableAnimal tamable && tamable.m_269323_() == caster) {
								isFriendly = true;
							}
							// The caster is a ServerPlayer, so it always passes the LivingEntity
							// check and gets its own line and effects.
							if (isFriendly && e instanceof LivingEntity target) {

								double startX = caster.m_20185_();
								double startY = caster.m_20186_() + 1.0;
								double startZ = caster.m_20189_();
								double endX = target.m_20185_();
								double endY = target.m_20186_() + 0.5;
								double endZ = target.m_20189_();
								double distance = Math.sqrt(
										Math.pow(endX - startX, 2) +
												Math.pow(endY - startY, 2) +
												Math.pow(endZ - startZ, 2));

								// The line has two particles per block of distance, with at least
								// 2 steps. The caster's own line is 0.5 long and gives steps = 2,
								// which is three particles; a pet 10 blocks away gives 20 steps
								// and 21 particles.
								int steps = (int) Math.max(2, distance * 2);
								for (int i = 0; i <= steps; i++) {
									double t = (double) i / steps;
									double px = startX + (endX - startX) * t;
									double py = startY + (endY - startY) * t;
									double pz = startZ + (endZ - startZ) * t;
									level.m_8767_(ParticleTypes.f_123810_,
											px, py, pz,
											1, 0.0, 0.0, 0.0, 0.0);
								}
								// The effects last 40 ticks (2 s) and are reapplied every second,
								// so they overlap while the aura runs. They are given on the
								// server thread.
								effectScheduler.schedule(() -> level.m_7654_().execute(() -> {
									// Both parties are checked again when the effects land,
									// because 250 ms have passed since the scan.
									if (target.m_6084_() && caster.m_6084_()) {
										target.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 1, false,
												false));
										target.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false,
												false));
										target.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 0,
												false, false));
									}
								}), 250, TimeUnit.MILLISECONDS);
							}
						}
					});
				}
			};

			// 每 1000 毫秒執行一次 auraTask
			scheduler.scheduleAtFixedRate(auraTask, 0, 1000, TimeUnit.MILLISECONDS);
		}
	}
}
