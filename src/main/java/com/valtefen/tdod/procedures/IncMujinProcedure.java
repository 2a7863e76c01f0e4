/*
 * Spends 40 spirit and then, on the server and only for a ServerPlayer, runs a 30-second barrier
 * around the player. A single-thread scheduler fires a task every 50 ms that hands the work to the
 * MinecraftServer executor. That work draws a particle ring of radius 5 at the feet, discards
 * Projectile entities in a 10-block cube, and pushes other entities out of the horizontal circle.
 * A nanoTime mark in the "mujin_active" entry ties each run to this cast, and a one-shot task
 * after 30 s clears the mark and shuts the scheduler down.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;

public class IncMujinProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;

        // If the capability is missing, the test reads a fresh PlayerVariables while the write
        // below is skipped.
        if (40 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current) {
            // 靈力消費
            {
                final double newSpirit = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current - 40;
                entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.spirit_current = newSpirit;
                    capability.syncPlayerVariables(entity);
                });
            }

            // By this point the 40 spirit is already spent, so these early returns still cost it.
            if (entity.m_9236_().f_46443_) return;
            if (!(entity instanceof ServerPlayer player)) return;

            int durationSeconds = 30; // 持續 30 秒
            int radius = 5;

            ServerLevel level = (ServerLevel) player.m_9236_();
            // Each periodic run does nothing once this flag is gone or holds a later cast's mark.
            final long castId = System.nanoTime();
            // Recasting overwrites this long. The older cast's scheduler keeps firing idle runs
            // until its own 30 s stop task, and that stop task leaves the newer mark in place.
            player.getPersistentData().m_128356_("mujin_active", castId);

            // 建立一個排程器來處理效果
            ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

            Runnable barrierLogic = new Runnable() {
                @Override
                public void run() {
                    // The flag check and the world work are queued onto the server executor.
                    level.m_7654_().execute(() -> {
                        // Also skips the work while the player fails m_6084_, without stopping the
                        // scheduler.
                        if (!player.m_6084_() || player.getPersistentData().m_128454_("mujin_active") != castId) {
                            return;
                        }
                        double px = player.m_20185_();
                        double py = player.m_20186_(); // 腳底位置
                        double pz = player.m_20189_();

                        // 渲染：地面圓圈 (Ring)
                        // 在地面繪製一圈邊界
                        for (int i = 0; i < 360; i += 10) {
                            // Places 36 points 10° apart; for example, i = 90 puts a particle at
                            // (px, pz + 5).
                            double angle = Math.toRadians(i);
                            double x = px + radius * Math.cos(angle);
                            double z = pz + radius * Math.sin(angle);

                            // 稍微抬高 0.1 格避免陷入地板
                            level.m_8767_(ParticleTypes.f_123810_, x, py + 0.1, z, 0, 0.0, 0.0, 0.0, 1.0);
                        }

                        AABB aabb = new AABB(px - radius, py - radius, pz - radius, px + radius, py + radius, pz + radius);
                        // The query box is a cube reaching 5 blocks up and down, which is wider
                        // than the circle. Projectiles up to about 7.07 blocks away horizontally,
                        // in the cube's corners, are removed, while the push below needs dist < 5.
                        List<Entity> entities = level.m_45933_(player, aabb);

                        for (Entity e : entities) {
                            if (e == player) continue;

                            // 投射物：直接移除
                            if (e instanceof Projectile) {
                                // There is no owner check, so the player's own projectiles inside
                                // the box are removed as well.
                                e.m_142687_(Entity.RemovalReason.DISCARDED);
                                level.m_8767_(ParticleTypes.f_123759_, e.m_20185_(), e.m_20186_(), e.m_20189_(), 1, 0, 0, 0, 0);
                                continue;
                            }

                            // 一般生命體：水平排斥
                            double dx = e.m_20185_() - px;
                            double dz = e.m_20189_() - pz;
                            double dist = Math.sqrt(dx * dx + dz * dz);

                            // The dist > 0.1 floor skips an entity standing at the centre, where
                            // atan2 would have no meaningful direction.
                            if (dist < radius && dist > 0.1) {
                                double angle = Math.atan2(dz, dx);
                                // Push strength grows toward the centre: dist 1 gives 4.5 and dist
                                // 4.9 gives 0.6. m_20334_ sets the velocity outright, with 0.2
                                // upward.
                                double pushX = Math.cos(angle) * (radius - dist + 0.5);
                                double pushZ = Math.sin(angle) * (radius - dist + 0.5);

                                e.m_20334_(pushX, 0.2, pushZ);
                                e.f_19864_ = true;
                            }
                        }
                    });
                }
            };

            // 啟動排程
            scheduler.scheduleAtFixedRate(barrierLogic, 0, 50, TimeUnit.MILLISECONDS);

            // 時間到後停止
            scheduler.schedule(() -> level.m_7654_().execute(() -> {
                // Runs once after 30 s and clears the flag if it is still this cast's. The default
                // shutdown policy also cancels the periodic barrier task.
                if (player.getPersistentData().m_128454_("mujin_active") == castId)
                    player.getPersistentData().m_128473_("mujin_active");
                // Runs whether or not the mark still matched, so each cast's scheduler stops after
                // its own 30 s.
                scheduler.shutdown();
            }), durationSeconds, TimeUnit.SECONDS);
        }
    }
}
