/*
 * Takes 55 spirit from the caster's capability when at least 55 is held. On the server it then
 * gives a ServerPlayer three timed effects. It also starts a background scheduler that hands a
 * burst of ring particles to the server thread every 200 ms for 60 seconds. The particles are
 * centred on the player's position at each run. The spirit is taken before the side and type
 * checks, so a client-side call or a non-ServerPlayer entity still pays without getting anything.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;

public class IncBronzeThroneProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The threshold is inclusive: exactly 55 spirit casts and leaves 0, while 54 does nothing
		// and sends no message.
		if (55 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current) {
			{
				// The new value is read through orElse but written only inside ifPresent, so an
				// entity without the capability keeps its state unchanged.
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current - 55;
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.spirit_current = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// This check comes after the deduction, so a client-side call has already spent the
			// spirit.
			if (entity.m_9236_().f_46443_)
				return;
            if (!(entity instanceof ServerPlayer player)) return;

            // Used twice: times 20 as a tick count for the effects (1200 ticks), and directly as
            // seconds for the stop timer below.
            final int durationSeconds = 60; // 效果持续时间（秒）
            ServerLevel level = (ServerLevel) player.m_9236_();

            // 应用药水效果
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, durationSeconds * 20, 2, false, false));
            // Like the line above, this uses the constructor's duration, amplifier, ambient and
            // visible arguments. The amplifiers are zero-based, so the three effects run at levels
            // III, III and II.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, durationSeconds * 20, 2, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, durationSeconds * 20, 1, false, false));

            // 粒子效果：在玩家周围生成环形粒子
            ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
            // Each cast builds its own single-thread scheduler on the line above. At a fixed 200
            // ms rate, the task runs about 300 times over the 60 seconds unless this check stops
            // it first.
            Runnable particleTask = new Runnable() {
                @Override
                public void run() {
                    // This check runs on the scheduler thread, not the server thread. After
                    // shutdown no further runs start, but a burst already handed to the server may
                    // still execute.
                    if (!player.m_6084_()) {
                        scheduler.shutdown();
                        return;
                    }

                    // 在服务器线程上执行粒子生成
                    level.m_7654_().execute(() -> {
                        // 获取玩家当前位置
                        double px = player.m_20185_();
                        // Particles are centred one block above the stored Y of the player, read
                        // again on every run so the ring follows movement.
                        double py = player.m_20186_() + 1.0;
                        double pz = player.m_20189_();

                        // 生成环形粒子
                        for (int i = 0; i < 20; i++) {
                            // Each of the 20 particles gets its own random angle, so the ring is a
                            // random scatter on a circle of radius 1.5. For example, an angle of
                            // π/2 gives offsets x 0 and z 1.5.
                            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
                            double xOffset = Math.cos(angle) * 1.5;
                            double zOffset = Math.sin(angle) * 1.5;
                            // This offset lies in [-0.5, 1.5), so with the +1.0 above, particles
                            // span from 0.5 to 2.5 blocks over the stored Y.
                            double yOffset = level.f_46441_.m_188500_() * 2.0 - 0.5; // 上下波动

                            // 生成粒子
                            level.m_8767_(
                                    ParticleTypes.f_123744_,
                                    px + xOffset, py + yOffset, pz + zOffset,
                                    0, 0.1, 0.1, 0.1, 0.0
                            );

                            // 添加一些魔法效果
                            level.m_8767_(
                                    ParticleTypes.f_175827_,
                                    px + xOffset, py + yOffset, pz + zOffset,
                                    0, 0.05, 0.05, 0.05, 0.0
                            );
                        }
                    });
                }
            };

            // 每200ms执行一次粒子生成
            scheduler.scheduleAtFixedRate(particleTask, 0, 200, TimeUnit.MILLISECONDS);

            // 60秒后停止
            scheduler.schedule(() -> {
                // This one-shot timer is the second way the scheduler ends. It ends the repeating
                // task even if the player is still alive.
                scheduler.shutdown();
            }, durationSeconds, TimeUnit.SECONDS);
		}
	}
}
