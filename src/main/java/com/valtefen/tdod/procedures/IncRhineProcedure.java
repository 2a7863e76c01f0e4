/*
 * Starts a delayed blast for a server player. A "rhine_charging" persistent flag blocks a second
 * start, and a particle loop runs every 20 ms while the flag stays set. A one-shot task 10000 ms
 * later clears the flag, breaks blocks in a radius-50 sphere, deals 1000 damage to every entity in
 * the surrounding cube with the caster last, and resets the caster. Both schedulers post their
 * work to m_7654_().execute. The capability's lineage and incantation are written, and
 * BloodlineRatingProcedure runs, at cast time rather than at the blast.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class IncRhineProcedure {
    public static void execute(Entity entity) {
        if (entity == null) {
            return;
        }

        if (entity instanceof LivingEntity living) {
            // m_21219_ runs on any LivingEntity before the side and type checks, so callers that
            // return below still get it.
            living.m_21219_();
        }

        if (entity.m_9236_().f_46443_) {
            return;
        }
        if (!(entity instanceof ServerPlayer caster)) {
            return;
        }

        ServerLevel level = (ServerLevel) caster.m_9236_();

        // ========== 检查是否已经在引爆中 ==========
        if (caster.getPersistentData().m_128471_("rhine_charging")) {
            caster.m_240418_(Component.m_237113_("§c莱茵已经启动，等待爆炸"), true);
            return;
        }

        // ========== 设置引爆状态 ==========
        caster.getPersistentData().m_128379_("rhine_charging", true);
        caster.m_240418_(Component.m_237113_("§c§l莱茵启动！10秒后毁灭..."), true);

        // ========== 视觉效果：华丽龙法阵 ==========
        ScheduledExecutorService particleScheduler = Executors.newSingleThreadScheduledExecutor();
        // The particle loop stops once the flag is cleared by the blast, or once m_6084_() is
        // false. Both are read on the server thread.
        particleScheduler.scheduleAtFixedRate(() -> {
            level.m_7654_().execute(() -> {
                if (!caster.m_6084_() || !caster.getPersistentData().m_128471_("rhine_charging")) {
                    particleScheduler.shutdown();
                    return;
                }
                double cx = caster.m_20185_();
                double cy = caster.m_20186_() + 1.0;
                double cz = caster.m_20189_();

                // 随机飞溅的粒子
                for (int i = 0; i < 50; i++) {
                    // Each run puts 50 particles in a 2.5-wide box, spanning from cy (one block
                    // above the feet) up to three blocks higher.
                    double dx = (level.f_46441_.m_188500_() - 0.5) * 2.5;
                    double dy = level.f_46441_.m_188500_() * 3.0;
                    double dz = (level.f_46441_.m_188500_() - 0.5) * 2.5;
                    level.m_8767_(
                            ParticleTypes.f_123799_,
                            cx + dx, cy + dy, cz + dz,
                            0, 0, 0, 0, 1
                    );
                }

                // 额外的中心粒子
                if (level.m_46467_() % 10L == 0) {
                    level.m_8767_(
                            ParticleTypes.f_123812_,
                            cx, cy, cz,
                            1, 0, 0, 0, 0
                    );
                }
            });
        }, 0, 20, TimeUnit.MILLISECONDS);

        // ========== 10秒后爆炸 ==========
        ScheduledExecutorService explosionScheduler = Executors.newSingleThreadScheduledExecutor();
        // Fires once after 10000 ms, on the server thread. Because the flag is checked again here,
        // clearing it elsewhere cancels the blast.
        explosionScheduler.schedule(() -> level.m_7654_().execute(() -> {
            // 检查是否已被取消
            if (!caster.getPersistentData().m_128471_("rhine_charging")) {
                explosionScheduler.shutdown();
                return;
            }
            // Removing the flag first also makes the particle loop stop on its own check,
            // alongside the shutdown call.
            caster.getPersistentData().m_128473_("rhine_charging");
            particleScheduler.shutdown();
            explosionScheduler.shutdown();

            // 爆炸中心
            double cx = caster.m_20185_();
            double cy = caster.m_20186_();
            double cz = caster.m_20189_();
            int radius = 50;

            // 中心方块坐标
            BlockPos center = new BlockPos((int) Math.floor(cx), (int) Math.floor(cy), (int) Math.floor(cz));

            // ========== 破坏球形范围内的方块 ==========
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                            BlockPos pos = center.m_7918_(dx, dy, dz);
                            BlockState state = level.m_8055_(pos);
                            Block block = state.m_60734_();

                            // 保留空气及特定方块
                            if (block == Blocks.f_50752_ || block == Blocks.f_50272_ ||
                                    block == Blocks.f_50448_ || block == Blocks.f_50447_ || state.m_60795_()) {
                                continue;
                            }

                            // 破坏方块（掉落物品）
                            state.m_222967_(level, pos, ItemStack.f_41583_, true);
                            level.m_46961_(pos, true);
                        }
                    }
                }
            }

            // ========== 处决附近所有实体 ==========
            AABB aabb = new AABB(cx - radius, cy - radius, cz - radius, cx + radius, cy + radius, cz + radius);
            // The entity box is a 100-block cube, wider than the broken sphere. m_45933_ gets null
            // as its excluded entity, so the caster is matched out by the check below instead.
            List<Entity> entities = level.m_45933_(null, aabb);
            for (Entity e : entities) {
                if (e instanceof ServerPlayer p && p == caster) {
                    // 保留自己（即将处决自己）
                } else {
                    e.m_6469_(e.m_269291_().m_269036_(null, null), 1000);
                }
            }
            // ========== 最后处决自己 ==========
            caster.m_6469_(caster.m_269291_().m_269036_(null, null), 1000);
            caster.getPersistentData().m_128359_("lineage", "");
            caster.m_9174_(0);
            caster.m_8985_(0);
            caster.m_150109_().m_6211_();
            for (int i = 0; i < 500; i++) {
                // 500 particles spread over a 100-wide square, up to 50 blocks above the centre.
                double x = cx + (level.f_46441_.m_188500_() - 0.5) * radius * 2.0;
                double y = cy + level.f_46441_.m_188500_() * radius;
                double z = cz + (level.f_46441_.m_188500_() - 0.5) * radius * 2.0;
                level.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0, 0, 0, 0);
            }

            level.m_6263_(null, cx, cy, cz, SoundEvents.f_11913_, SoundSource.HOSTILE, 10, 0.5f);
        }), 10000, TimeUnit.MILLISECONDS);
        {
            // This block runs right after scheduling, not at the blast. It stores the
            // four-character text "null", not a Java null, in the capability's lineage, which is
            // separate from the persistent-data key of the same name.
            final String _setval = "null";
            entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                capability.lineage = _setval;
                capability.syncPlayerVariables(entity);
            });
        }
        {
            final String _setval = "null";
            entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                capability.incantation = _setval;
                capability.syncPlayerVariables(entity);
            });
        }
        // BloodlineRatingProcedure runs after both capability writes above, so it sees the new
        // values.
        BloodlineRatingProcedure.execute(entity);
    }
}
