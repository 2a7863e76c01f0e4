/*
 * Spends 70 spirit and then, on the server and only for a ServerPlayer, moves a point along the
 * m_20154_ vector, starting 1.2 above the caster's position. The point advances 0.5 per step, one
 * step every 50 ms. A single-thread scheduler only supplies the timing; each step runs on the
 * MinecraftServer executor, where it draws particles and tests the block under the point with
 * m_46859_. When that test fails, the scheduler stops and a second server task breaks blocks in a
 * radius-8 sphere, damages entities by distance, places fire, and plays particles and a sound at
 * the block centre.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class IncKunenProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// If the capability is absent, the test reads a fresh PlayerVariables and the ifPresent
		// write is skipped.
		if (70 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current) {
			{
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current - 70;
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.spirit_current = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
			// The 70 has already been deducted here, so an early return still costs it.
			if (entity.m_9236_().f_46443_)
				return;
			if (!(entity instanceof ServerPlayer caster))
				return;
			ServerLevel level = (ServerLevel) caster.m_9236_();
			double startX = caster.m_20185_();
			double startY = caster.m_20186_() + 1.2;
			double startZ = caster.m_20189_();
			// The vector is read once, so turning during flight does not steer the point; the
			// total travel is 64 × 0.5 = 32 times the vector's length.
			double dirX = caster.m_20154_().f_82479_;
			double dirY = caster.m_20154_().f_82480_;
			double dirZ = caster.m_20154_().f_82481_;
			double step = 0.5;
			int maxSteps = 64;
			// One-element arrays let the inner Runnable change this state, and only the server
			// thread touches it.
			final double[] currentX = { startX };
			final double[] currentY = { startY };
			final double[] currentZ = { startZ };
			final int[] currentStep = { 0 };
			ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
			// Each step is handed to the server thread, which alone reads and changes the world.
			scheduler.scheduleAtFixedRate(() -> level.m_7654_().execute(new Runnable() {
				@Override
				public void run() {
					// Stops after 64 steps, once the caster fails m_6084_, or for a step still queued
					// when an earlier one has stopped the scheduler.
					if (currentStep[0] >= maxSteps || !caster.m_6084_() || scheduler.isShutdown()) {
						scheduler.shutdown();
						return;
					}
					// The point moves before anything is drawn, so the first particles appear one
					// step past the start, never at it.
					currentX[0] += dirX * step;
					currentY[0] += dirY * step;
					currentZ[0] += dirZ * step;
					currentStep[0]++;
					level.m_8767_(ParticleTypes.f_123744_, currentX[0], currentY[0], currentZ[0], 1, 0.1, 0.1,
							0.1, 0.0);
					level.m_8767_(ParticleTypes.f_123762_, currentX[0], currentY[0], currentZ[0], 1, 0.05, 0.05, 0.05,
							0.0);
					// Math.floor before the int cast keeps negative coordinates in the right
					// block: x = −0.3 gives −1, not 0.
					BlockPos pos = new BlockPos((int) Math.floor(currentX[0]), (int) Math.floor(currentY[0]),
							(int) Math.floor(currentZ[0]));
					// Reaching a block where m_46859_ is false ends the flight at this step.
					if (!level.m_46859_(pos)) {
						scheduler.shutdown();
						// The blast is queued as its own server task, so it runs after the current
						// step returns, and it is centred on pos rather than on the exact point.
						level.m_7654_().execute(() -> {
							double cx = pos.m_123341_() + 0.5;
							double cy = pos.m_123342_() + 0.5;
							double cz = pos.m_123343_() + 0.5;
							int radius = 8;
							for (int dx = -radius; dx <= radius; dx++) {
								for (int dy = -radius; dy <= radius; dy++) {
									for (int dz = -radius; dz <= radius; dz++) {
										// This is a sphere test on block offsets: (8, 0, 0) passes
										// because 64 ≤ 64, while (6, 6, 0) fails with 72.
										if (dx * dx + dy * dy + dz * dz <= radius * radius) {
											BlockPos bp = pos.m_7918_(dx, dy, dz);
											BlockState state = level.m_8055_(bp);
											Block block = state.m_60734_();
											// The four listed blocks, and any state for which
											// m_60795_ is true, are left in place; everything else
											// goes through m_222967_ with ItemStack.f_41583_ and
											// then m_46961_.
											if (block != Blocks.f_50752_ && block != Blocks.f_50080_
													&& block != Blocks.f_50069_
													&& block != Blocks.f_152550_
													&& !state.m_60795_()) {
												state.m_222967_(level, bp, ItemStack.f_41583_, true);
												level.m_46961_(bp, true);
											}
										}
									}
								}
							}
							AABB aabb = new AABB(
									cx - radius, cy - radius, cz - radius,
									cx + radius, cy + radius, cz + radius);
							// With null as the first argument and no check in the loop, the caster
							// is hit too if within range.
							List<Entity> entities = level.m_45933_(null, aabb);
							for (Entity e : entities) {
								// The result is treated as a squared distance: it is compared with
								// 64 and square-rooted for the falloff.
								double dist = e.m_20275_(cx, cy, cz);
								double maxDistSq = radius * radius;
								if (dist > maxDistSq)
									continue;
								// Damage falls linearly from 30 at the centre: 4 blocks away gives
								// 30 × 0.5 = 15, while 7 blocks gives 3.75, which is raised to the
								// floor of 5.
								double damage = 30.0 * (1.0 - Math.sqrt(dist) / radius);
								damage = Math.max(5.0, damage);
								e.m_6469_(e.m_269291_().m_269036_(caster, caster), (float) damage);
							}
							for (int i = 0; i < 50; i++) {
								// Each draw from m_188500_ is shifted by 0.5 and scaled by the
								// radius for x and z; for y, a draw scaled by 2.0 is added above
								// cy.
								double x = cx + (level.f_46441_.m_188500_() - 0.5) * radius;
								double z = cz + (level.f_46441_.m_188500_() - 0.5) * radius;
								double y = cy + level.f_46441_.m_188500_() * 2.0;
								BlockPos firePos = new BlockPos((int) Math.floor(x), (int) Math.floor(y),
										(int) Math.floor(z));
								// Fire is set only at a spot that passes m_46859_ and sits over a
								// block that passes m_280296_, so fewer than 50 fires may be
								// placed.
								if (level.m_46859_(firePos)
										&& level.m_8055_(firePos.m_7495_()).m_280296_()) {
									level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
								}
							}
							level.m_8767_(ParticleTypes.f_123812_, cx, cy, cz, 3, 1.0, 1.0, 1.0, 0.0);
							// Spawns 200 particles with a count of 0, scattered around the centre
							// in x and z and upward by up to the radius times a draw.
							for (int i = 0; i < 200; i++) {
								double x = cx + (level.f_46441_.m_188500_() - 0.5) * radius;
								double y = cy + level.f_46441_.m_188500_() * radius;
								double z = cz + (level.f_46441_.m_188500_() - 0.5) * radius;
								level.m_8767_(ParticleTypes.f_123744_, x, y, z, 0, 0.2, 0.2, 0.2, 0);
							}
							level.m_6263_(null, cx, cy, cz,
									SoundEvents.f_11913_,
									SoundSource.HOSTILE, 2.0f, 0.8f);
						});
					}
				}

			}), 0, 50, TimeUnit.MILLISECONDS);
		}
	}
}
