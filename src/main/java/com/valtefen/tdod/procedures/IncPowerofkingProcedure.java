/*
 * Spends 65 spirit from the caller's capability to open a twenty-second aura around a server
 * player. After the cost is paid and the side and type checks pass, one single-thread scheduler
 * fires every 20 ms, and each firing posts a task to m_7654_().execute, where all world work runs.
 * Each task draws particles, then slows, periodically damages and pulls down living entities
 * inside a 20-block cube, and discards projectiles there. The "kingpower_active" persistent flag
 * is set at the start. It is removed, and the scheduler shut down, when a task sees the end
 * condition.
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
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;

public class IncPowerofkingProcedure {
    public static void execute(Entity entity) {
        if (entity == null) {
            return;
        }

        // 检查精神值是否足够
        if (65 <= entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current) {
            // 扣除精神值
            double newSpirit = entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current - 65;
            // The check and newSpirit each read the capability through orElse with a fresh
            // PlayerVariables, but only ifPresent writes back, so 80 spirit becomes 15 and is
            // synced to the entity.
            entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                capability.spirit_current = newSpirit;
                capability.syncPlayerVariables(entity);
            });

            // 服务端校验
            if (entity.m_9236_().f_46443_) {
                return;
            }
            if (!(entity instanceof ServerPlayer player)) {
                return;
            }

            // 技能配置
            final int durationSeconds = 20;    // 持续20秒
            final int radius = 20;             // 作用半径20格
            ServerLevel level = (ServerLevel) player.m_9236_();
            // startTick is game time from m_46467_(). The end test counts elapsed ticks against
            // durationSeconds * 20 = 400, while the scheduler itself counts wall-clock
            // milliseconds.
            long startTick = level.m_46467_();

            // 标记技能激活
            player.getPersistentData().m_128379_("kingpower_active", true);

            // 使用ScheduledExecutorService定时任务
            ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
            // This anonymous Runnable keeps lastDamageTick between runs. Because it starts at 0,
            // the first run deals damage whenever game time is already 40 or more.
            scheduler.scheduleAtFixedRate(new Runnable() {
                private long lastDamageTick = 0;

                @Override
                public void run() {
                    // World work is handed to m_7654_().execute, the end test included.
                    level.m_7654_().execute(() -> {
                        long now = level.m_46467_();
                        // 检查是否结束（时间到或玩家死亡）
                        if (!player.m_6084_() || (now - startTick) > durationSeconds * 20) {
                            player.getPersistentData().m_128473_("kingpower_active");
                            scheduler.shutdown();
                            return;
                        }
                        // 1. 绘制领域特效（地面+立柱）
                        double playerX = player.m_20185_();
                        double playerY = player.m_20186_();
                        double playerZ = player.m_20189_();

                        // 地面法阵
                        for (int i = 0; i < 30; i++) {
                            // angle and distance are each uniform, so the 30 points per run cover
                            // the 20-block disc but cluster near the centre. Each point gets two
                            // particles, at heights 0.1 and 0.3.
                            double angle = level.m_213780_().m_188500_() * Math.PI * 2;
                            double distance = level.m_213780_().m_188500_() * radius;
                            double xOffset = Math.cos(angle) * distance;
                            double zOffset = Math.sin(angle) * distance;

                            level.m_8767_(
                                    ParticleTypes.f_123745_,
                                    playerX + xOffset, playerY + 0.1, playerZ + zOffset,
                                    1, 0, 0, 0, 0
                            );

                            level.m_8767_(
                                    ParticleTypes.f_123799_,
                                    playerX + xOffset, playerY + 0.3, playerZ + zOffset,
                                    1, 0.05, 0.05, 0.05, 0
                            );
                        }

                        // 中心立柱
                        for (int i = 0; i < 8; i++) {
                            // Eight points sit evenly on a 1.5-block ring. For example, i = 2
                            // gives π/2, so x stays at playerX and z is playerZ + 1.5.
                            double angle = i * Math.PI * 2 / 8;
                            double x = playerX + Math.cos(angle) * 1.5;
                            double z = playerZ + Math.sin(angle) * 1.5;
                            level.m_8767_(
                                    ParticleTypes.f_123815_,
                                    x, playerY + 1.8, z,
                                    1, 0, 0, 0, 0
                            );
                        }

                        // 2. 范围效果处理
                        AABB aabb = new AABB(
                                playerX - radius, playerY - radius, playerZ - radius,
                                playerX + radius, playerY + radius, playerZ + radius
                        );
                        // The box is a 40-block cube centred on the player, so a corner entity can
                        // be about 34.6 blocks away (20·√3), farther than the particle disc
                        // reaches.
                        List<Entity> entities = level.m_45933_(player, aabb);

                        for (Entity e : entities) {
                            // The caster is skipped by identity here, whether or not m_45933_
                            // already left it out.
                            if (e == player) continue;

                            // Slowness lasts 40 ticks and is reapplied on every run, so it wears
                            // off only about 40 ticks after the entity leaves the cube or the aura
                            // ends.
                            if (e instanceof LivingEntity living) {
                                // 持续施加缓慢效果
                                living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 4, false, false));
                                // 每2秒造成伤害
                                if (now - lastDamageTick >= 40) {
                                    // Every living entity in one run sees the same now and
                                    // lastDamageTick, so all of them take 5.0 damage together.
                                    living.m_6469_(living.m_269291_().m_269425_(), 5.0f);
                                    level.m_8767_(ParticleTypes.f_123766_,
                                            living.m_20185_(), living.m_20186_() + 0.5, living.m_20189_(),
                                            2, 0.2, 0.2, 0.2, 0);
                                }
                                // 地面效果强化：禁止飞行/按空格跳跃
                                boolean isFlying = living instanceof ServerPlayer sp && sp.m_150110_().f_35935_;
                                // ServerPlayers with m_150110_().f_35935_ set are exempt. For
                                // others off the ground, vertical speed drops by 0.3 with a floor
                                // of -0.7: 0.42 becomes 0.12, -0.5 becomes -0.7, and -1.0 is
                                // raised to -0.7.
                                if (!isFlying && living.m_20096_() == false) { // 不在地面时
                                    // 立即清除跳跃和飞行
                                    living.m_20334_(
                                            living.m_20184_().f_82479_,
                                            Math.max(living.m_20184_().f_82480_ - 0.3, -0.7),
                                            living.m_20184_().f_82481_
                                    );
                                    // Marked so that the new motion is sent to the client.
                                    living.f_19864_ = true;
                                    // 重置摔落距离
                                    living.f_19789_ = 0;
                                }
                            }
                            // 销毁弹射物
                            else if (e instanceof Projectile) {
                                e.m_142687_(Entity.RemovalReason.DISCARDED);
                            }
                        }

                        // 更新伤害时间
                        if (now - lastDamageTick >= 40) {
                            // The timestamp moves only after the loop, which keeps the damage
                            // window open for every entity in this run. Damage at tick 1000 means
                            // none again until 1040.
                            lastDamageTick = now;
                        }
                    });
                }
            }, 0, 20, TimeUnit.MILLISECONDS);
        }
    }
}
