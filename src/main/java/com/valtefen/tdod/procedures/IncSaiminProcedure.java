/*
 * Spends 22 spirit to channel a three-second spell on the nearest living entity within 5 blocks
 * along the caster's view. The cast writes a nanoTime mark, the target's UUID, the start tick and
 * the start position into the caster's persistent data. Three scheduled tasks read these back on
 * the server thread: a particle loop around the target, a movement check that cancels the channel,
 * and a one-shot task after 3000 ms that applies the effect. Any task that finds a stored mark
 * other than its castId stops. A success marks the target "sleeping", applies three 200-tick
 * effects, and schedules a task 10000 ms later that undoes both.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class IncSaiminProcedure {
    public static void execute(Entity entity) {
        if (entity == null) {
            return;
        }

        // 检查精神值是否足够 (22)
        if (22 <= entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current) {
            // 扣除精神值
            double newSpirit = entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current - 22;
            // The cost works as in the other spells: 30 spirit becomes 8, and it is deducted
            // before the side and ServerPlayer checks below.
            entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                capability.spirit_current = newSpirit;
                capability.syncPlayerVariables(entity);
            });

            if (entity.m_9236_().f_46443_) {
                return;
            }
            if (!(entity instanceof ServerPlayer caster)) {
                return;
            }

            ServerLevel level = (ServerLevel) caster.m_9236_();

            // ========== 寻找目标 ==========
            Entity target = null;
            double reach = 5.0;
            // eyePos is the caster's position raised by m_20192_(), and end lies 5 blocks along
            // the look vector. Candidates come from a box built from the caster's box and that
            // same scaled vector.
            Vec3 eyePos = new Vec3(caster.m_20185_(), caster.m_20186_() + caster.m_20192_(), caster.m_20189_());
            Vec3 look = caster.m_20154_();
            Vec3 end = eyePos.m_82520_(look.f_82479_ * reach, look.f_82480_ * reach, look.f_82481_ * reach);
            AABB aabb = caster.m_20191_().m_82363_(look.f_82479_ * reach, look.f_82480_ * reach, look.f_82481_ * reach).m_82400_(1.0);
            List<Entity> entities = level.m_45933_(caster, aabb);
            double closestDist = reach;
            // A living candidate counts only when m_82371_ returns a point for the eye-to-end
            // segment, and the nearest point wins. The comparison is strict and starts at 5, so a
            // hit at exactly 5 is ignored and ties keep the first one listed. Hits at 3.2 and 1.7
            // pick the entity at 1.7.
            for (Entity e : entities) {
                if (e == caster) continue;
                if (!(e instanceof LivingEntity)) continue;
                AABB targetBB = e.m_20191_();
                Optional<Vec3> hitOpt = targetBB.m_82371_(eyePos, end);
                if (hitOpt.isPresent()) {
                    double dist = eyePos.m_82554_(hitOpt.get());
                    if (dist < closestDist) {
                        closestDist = dist;
                        target = e;
                    }
                }
            }
            if (target == null) {
                caster.m_240418_(Component.m_237113_("§c没有找到目标"), true);
                return;
            }
            // The cast holds because the loop only ever stores LivingEntity candidates in target.
            LivingEntity livingTarget = (LivingEntity) target;

            // ========== 引导阶段 ==========
            // The flag holds this cast's own mark, so a later cast takes over the channel and the
            // tasks of this one stop.
            final long castId = System.nanoTime();
            caster.getPersistentData().m_128356_("saimin_charging", castId);
            caster.getPersistentData().m_128362_("saimin_target", livingTarget.m_20148_());
            // 记录开始时间（游戏刻）
            long startTick = level.m_46467_();
            // Start tick and position go into persistent data so the interrupt task can read them
            // back on each run.
            caster.getPersistentData().m_128356_("saimin_start_tick", startTick);
            // 记录施法者初始位置，用于静止检测
            caster.getPersistentData().m_128347_("saimin_start_x", caster.m_20185_());
            caster.getPersistentData().m_128347_("saimin_start_y", caster.m_20186_());
            caster.getPersistentData().m_128347_("saimin_start_z", caster.m_20189_());
            // 施加施法者缓慢
            caster.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 10, false, false));

            caster.m_240418_(Component.m_237113_("§e开始催眠引导，3秒内保持静止..."), true);

            // ========== 引导粒子效果 ==========
            ScheduledExecutorService guideParticles = Executors.newSingleThreadScheduledExecutor();
            // Ten particles per run on a 0.8 ring around the target, and only while the flag stays
            // set. Each run, its check included, is done on the server thread, as are the tasks
            // below.
            guideParticles.scheduleAtFixedRate(() -> {
                level.m_7654_().execute(() -> {
                    if (!caster.m_6084_() || caster.getPersistentData().m_128454_("saimin_charging") != castId) {
                        guideParticles.shutdown();
                        return;
                    }
                    UUID targetUUID = caster.getPersistentData().m_128342_("saimin_target");
                    // A missing UUID ends only this run. The loop keeps going until the mark or
                    // m_6084_() check stops it.
                    if (targetUUID == null) return;
                    // The target is looked up by UUID on every run through m_8791_, so the
                    // particles follow it and are skipped while it is absent.
                    Entity e = level.m_8791_(targetUUID);
                    if (e instanceof LivingEntity current && current.m_6084_()) {
                        double tx = current.m_20185_();
                        double ty = current.m_20186_() + 1.5;
                        double tz = current.m_20189_();
                        // 在目标周围随机生成粒子
                        for (int i = 0; i < 10; i++) {
                            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                            double radius = 0.8;
                            double x = tx + Math.cos(angle) * radius;
                            double z = tz + Math.sin(angle) * radius;
                            level.m_8767_(
                                    ParticleTypes.f_123771_,
                                    x, ty + level.f_46441_.m_188500_() * 1.5, z,
                                    0, 0, 0, 0, 1
                            );
                        }
                    }
                });
            }, 0, 20, TimeUnit.MILLISECONDS);

            // ========== 中断检测 ==========
            ScheduledExecutorService interruptCheck = Executors.newSingleThreadScheduledExecutor();
            // Every 20 ms this measures horizontal movement only. Moving 0.4 on both x and z gives
            // about 0.566 and breaks the channel; 0.3 on both gives about 0.424 and does not.
            interruptCheck.scheduleAtFixedRate(() -> level.m_7654_().execute(() -> {
                if (!caster.m_6084_() || caster.getPersistentData().m_128454_("saimin_charging") != castId) {
                    interruptCheck.shutdown();
                    return;
                }
                long now = level.m_46467_();
                long start = caster.getPersistentData().m_128454_("saimin_start_tick");
                double startX = caster.getPersistentData().m_128459_("saimin_start_x");
                double startZ = caster.getPersistentData().m_128459_("saimin_start_z");
                // 检测水平位移超过0.5格即中断
                double moved = Math.hypot(caster.m_20185_() - startX, caster.m_20189_() - startZ);
                // After 60 ticks the check just stops, leaving the mark for the 3000 ms task. The
                // two deadlines use different clocks: game ticks here and milliseconds there.
                if (moved > 0.5 || (now - start) >= 60) {
                    // 位移则中断引导，时间到则仅停止检测
                    if (moved > 0.5) {
                        // Removing the mark cancels the pending 3000 ms task, which compares it to
                        // castId before acting.
                        caster.getPersistentData().m_128473_("saimin_charging");
                        caster.m_240418_(Component.m_237113_("§c催眠引导中断"), true);
                        guideParticles.shutdown();
                    }
                    interruptCheck.shutdown();
                }
            }), 0, 20, TimeUnit.MILLISECONDS);

            // ========== 3秒后效果生效 ==========
            ScheduledExecutorService sleepScheduler = Executors.newSingleThreadScheduledExecutor();
            sleepScheduler.schedule(() -> level.m_7654_().execute(() -> {
                // The mark is checked again on the server thread, so an interrupt or newer cast
                // that ran first wins. A matching mark is removed at once, which stops the
                // movement check on its next run.
                if (caster.getPersistentData().m_128454_("saimin_charging") != castId) {
                    sleepScheduler.shutdown();
                    return;
                }
                caster.getPersistentData().m_128473_("saimin_charging");
                guideParticles.shutdown();

                UUID targetUUID = caster.getPersistentData().m_128342_("saimin_target");
                if (targetUUID == null) {
                    sleepScheduler.shutdown();
                    return;
                }
                Entity e = level.m_8791_(targetUUID);
                // The target is found again by UUID after the delay. If it is gone or fails
                // m_6084_(), the caster gets a failure message and no effect is applied.
                if (e instanceof LivingEntity finalTarget && finalTarget.m_6084_()) {
                    // 设置睡眠状态
                    finalTarget.getPersistentData().m_128379_("sleeping", true);
                    // 施加静止效果
                    finalTarget.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 255, false, false));
                    finalTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 255, false, false));
                    finalTarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 255, false, false));
                    // 睡眠特效：目标周围的粒子
                    for (int i = 0; i < 30; i++) {
                        double x = finalTarget.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 1.5;
                        double y = finalTarget.m_20186_() + level.f_46441_.m_188500_() * 1.8;
                        double z = finalTarget.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 1.5;
                        level.m_8767_(ParticleTypes.f_123810_, x, y, z, 0, 0, 0, 0, 1);
                    }
                    caster.m_240418_(Component.m_237113_("§a催眠成功！目标陷入沉睡10秒"), true);
                    // 10秒后解除睡眠状态
                    ScheduledExecutorService wakeScheduler = Executors.newSingleThreadScheduledExecutor();
                    // The wake task looks the target up once more. It removes the "sleeping" key
                    // and all three effects only if the target still passes m_6084_(), and it
                    // shuts its own scheduler down either way.
                    wakeScheduler.schedule(() -> level.m_7654_().execute(() -> {
                        Entity ent = level.m_8791_(targetUUID);
                        if (ent instanceof LivingEntity living && living.m_6084_()) {
                            living.getPersistentData().m_128473_("sleeping");
                            // 移除效果
                            living.m_21195_(MobEffects.f_19610_);
                            living.m_21195_(MobEffects.f_19597_);
                            living.m_21195_(MobEffects.f_19613_);
                        }
                        wakeScheduler.shutdown();
                    }), 10000, TimeUnit.MILLISECONDS);
                    // Every branch after the mark check shuts sleepScheduler down, since each
                    // scheduler serves one task of one cast.
                    sleepScheduler.shutdown();
                } else {
                    caster.m_240418_(Component.m_237113_("§c目标已消失，催眠失败"), true);
                    sleepScheduler.shutdown();
                }
            }), 3000, TimeUnit.MILLISECONDS);
        }
    }
}
