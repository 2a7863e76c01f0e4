/*
 * Spends 35 spirit from the entity's player-variables capability and then, on the server and only
 * for a ServerPlayer, runs a 60-second ability. It first draws particle lines to living entities
 * in a 24-block cube around the player. It then schedules m_146915_ changes for each of those
 * targets through short-lived executors. After that it applies MobEffects.f_19611_ and starts one
 * Runnable that keeps requeuing itself on the MinecraftServer executor. That task compares the
 * level's m_46467_ counter with the start value to pulse damage every 10 ticks and refresh
 * m_146915_ every 40 ticks; at the end it undoes the flag, the effect and the "kamaitachi_active"
 * entry.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class IncKamaitachiProcedure {

    public static void execute(Entity entity) {
        if (entity == null)
            return;
        // If the capability is absent, the comparison reads a fresh PlayerVariables, and the
        // ifPresent write below then changes nothing.
        if (35 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current) {
            {
                // The value is read, reduced and written back in one pass; with 50 spirit the
                // stored value becomes 15.
                double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current - 35;
                entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.spirit_current = _setval;
                    capability.syncPlayerVariables(entity);
                });
            }
            // The cost has already been taken here, so a call where f_46443_ is true, or one on a
            // non-ServerPlayer, pays 35 and gets no effect.
            if (entity.m_9236_().f_46443_)
                return;

            if (!(entity instanceof ServerPlayer player))
                return;

            final int durationSeconds = 60;
            final int radiusGlow = 24;
            final double damageRadius = 2.5;
            final int damageAmount = 1;
            final int damageIntervalTicks = 10;
            final int glowRefreshTicks = 40;

            // This is the start of the 60 s window: the tick task ends once m_46467_ is more than
            // 1200 (60 × 20) past this value.
            final long startTick = player.m_9236_().m_46467_();

            // Only the tick task's ending branch removes this entry again.
            player.getPersistentData().m_128379_("kamaitachi_active", true);

            ServerLevel serverLevel = (ServerLevel) player.m_9236_();
            double step = 0.5;
            int traceRadius = 24;

            AABB traceAABB = new AABB(
                    player.m_20185_() - traceRadius, player.m_20186_() - traceRadius, player.m_20189_() - traceRadius,
                    player.m_20185_() + traceRadius, player.m_20186_() + traceRadius, player.m_20189_() + traceRadius);

            List<Entity> targets = serverLevel.m_45933_(player, traceAABB);

            for (Entity target : targets) {
                if (target == player || !(target instanceof LivingEntity))
                    continue;

                double dx = target.m_20185_() - player.m_20185_();
                // With this +1 and the +1 in py, the line starts one block above the player and
                // ends at target y + 2. For example, a target 3 blocks away on level ground gives
                // dy = 1, dist ≈ 3.16, and a line rising from player y + 1 to y + 2.
                double dy = (target.m_20186_() - player.m_20186_()) + 1;
                double dz = target.m_20189_() - player.m_20189_();
                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

                // Because dy carries the +1, dist drops under 0.1 only for a target about one
                // block straight below the player; skipping it avoids dividing by a near-zero
                // length.
                if (dist < 0.1) continue;

                double vx = dx / dist;
                double vy = dy / dist;
                double vz = dz / dist;

                // One particle is placed every 0.5 along the line, starting at the player: dist
                // 3.16 gives d = 0, 0.5 … 3.0, which is seven particles.
                for (double d = 0; d <= dist; d += step) {
                    double px = player.m_20185_() + vx * d;
                    double py = player.m_20186_() + 1 + vy * d;
                    double pz = player.m_20189_() + vz * d;

                    serverLevel.m_8767_(ParticleTypes.f_123766_,
                            px, py, pz, 1, 0, 0, 0, 0);
                }

                // Each target gets its own single-thread executor. It shuts itself down after its
                // one task, and the nested remover shuts down after 60 s. Both hand the glowing
                // flag to the server thread.
                ScheduledExecutorService highlighter = Executors.newSingleThreadScheduledExecutor();
                highlighter.schedule(() -> serverLevel.m_7654_().execute(() -> {
                    // A target that fails m_6084_ when the 200 ms delay ends gets no flag, and no
                    // remover is created for it.
                    if (target.m_6084_()) {
                        target.m_146915_(true);

                        ScheduledExecutorService remover = Executors.newSingleThreadScheduledExecutor();
                        remover.schedule(() -> serverLevel.m_7654_().execute(() -> {
                            if (target.m_6084_()) {
                                target.m_146915_(false);
                            }
                            remover.shutdown();
                        }), durationSeconds, TimeUnit.SECONDS);
                    }
                    highlighter.shutdown();
                }), 200, TimeUnit.MILLISECONDS);
            }

            // The effect lasts 1200 ticks, the same as the tick task's window; the ending branch
            // removes it early if the player fails m_6084_.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, durationSeconds * 20, 0, false, false));

            MinecraftServer server = serverLevel.m_7654_();
            // The anonymous class keeps lastDamageTick and lastGlowTick as fields, so the same
            // instance carries them across every requeued run.
            Runnable tickTask = new Runnable() {
                // Because both fields start at 0, the first run fires the damage branch once
                // m_46467_ is at least 10 and the refresh branch once it is at least 40.
                int lastDamageTick = 0;
                int lastGlowTick = 0;

                @Override
                public void run() {
                    // This is the ending branch. It runs when the player fails m_6084_ or more
                    // than 1200 ticks have passed, and it returns without requeuing, which is the
                    // only way the chain stops.
                    if (!player.m_6084_() || serverLevel.m_46467_() - startTick > (long) durationSeconds * 20) {
                        AABB aabb = new AABB(
                                player.m_20185_() - radiusGlow, player.m_20186_() - radiusGlow, player.m_20189_() - radiusGlow,
                                player.m_20185_() + radiusGlow, player.m_20186_() + radiusGlow, player.m_20189_() + radiusGlow);
                        List<Entity> entities = player.m_9236_().m_45933_(player, aabb);
                        // This clears m_146915_ on every entity now in the 24-block cube, whether
                        // or not this cast set it; entities outside the cube are left to the
                        // per-target removers.
                        for (Entity e : entities) {
                            e.m_146915_(false);
                        }

                        player.getPersistentData().m_128473_("kamaitachi_active");
                        player.m_21195_(MobEffects.f_19611_);
                        return;
                    }

                    long currentTick = serverLevel.m_46467_();

                    // Gating on tick differences ties the work to elapsed ticks rather than to how
                    // often the requeued task happens to run.
                    if (currentTick - lastDamageTick >= damageIntervalTicks) {
                        lastDamageTick = (int) currentTick;

                        double px = player.m_20185_();
                        double py = player.m_20186_() + 1.0;
                        double pz = player.m_20189_();

                        // Places 36 points 10° apart on a circle of radius 1.2 at player y + 1;
                        // for example, i = 9 gives 90°, an offset of (0, +1.2).
                        for (int i = 0; i < 36; i++) {
                            double angle = i * 10 * Math.PI / 180.0;
                            double xOffset = Math.cos(angle) * 1.2;
                            double zOffset = Math.sin(angle) * 1.2;
                            serverLevel.m_8767_(ParticleTypes.f_123766_,
                                    px + xOffset, py, pz + zOffset, 1, 0, 0, 0, 0);
                        }

                        // The box is 5 wide in x and z and 3 tall, running from the player's feet
                        // (py − 1) to three blocks above them.
                        AABB aabb = new AABB(
                                px - damageRadius, py - 1.0, pz - damageRadius,
                                px + damageRadius, py + 2.0, pz + damageRadius);

                        List<Entity> entities = player.m_9236_().m_45933_(player, aabb);
                        for (Entity target : entities) {
                            if (target instanceof LivingEntity && target != player) {
                                // Every living entity other than the player inside the box takes 1
                                // damage per pulse, which comes to about 120 pulses over the
                                // 1200-tick window.
                                target.m_6469_(player.m_269291_().m_269425_(), damageAmount);
                            }
                        }
                    }

                    if (currentTick - lastGlowTick >= glowRefreshTicks) {
                        lastGlowTick = (int) currentTick;

                        AABB aabb = new AABB(
                                player.m_20185_() - radiusGlow, player.m_20186_() - radiusGlow, player.m_20189_() - radiusGlow,
                                player.m_20185_() + radiusGlow, player.m_20186_() + radiusGlow, player.m_20189_() + radiusGlow);
                        // Each refresh first clears the flag on everything in range and then sets
                        // it again only for living entities other than the player, so non-living
                        // entities in range end up cleared.
                        List<Entity> entities = player.m_9236_().m_45933_(player, aabb);
                        for (Entity e : entities) {
                            e.m_146915_(false);
                            if (e instanceof LivingEntity && e != player) {
                                e.m_146915_(true);
                            }
                        }
                    }

                    // Requeues this same instance, which keeps the two tick fields; only the
                    // ending branch breaks the chain.
                    server.execute(this);
                }
            };

            // Starts the chain; no other code holds a reference to the task.
            server.execute(tickTask);
        }
    }
}
