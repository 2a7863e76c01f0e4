/*
 * Spends 20 spirit, then on the server starts a tornado at a server player caster. The tornado
 * wanders, hugs the ground, draws particles, and every 10 ticks damages and flings living entities
 * near it. A single-thread scheduler fires every 50 ms and hands each run to the server thread, so
 * all world access happens there. Position, direction and the last direction-change and damage
 * ticks live in one-element arrays so the lambda can update them between runs. The persistent flag
 * wind_active refuses a second cast until the stop branch clears it.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class IncWindKingProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		
		// 检查精神力是否足够（需要 20 点）
		if (20.0 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current)) {
			// 扣除精神力
			{
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current - 20);
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.spirit_current = _setval;
							capability.syncPlayerVariables(entity);
						});
			}

			// 仅在服务端运行逻辑
			if (entity.m_9236_().f_46443_) return;
			if (!(entity instanceof ServerPlayer caster)) return;
			ServerLevel level = (ServerLevel) caster.m_9236_();

			// 限制单人同时仅一个龙卷风存活
			if (caster.getPersistentData().m_128471_("wind_active")) {
				caster.m_240418_(Component.m_237113_("§c龙卷风已存在"), true);
				return;
			}
			// Set before scheduling and cleared in the stop branch below (or at the next login), so
			// a second cast is refused while a tornado runs.
			caster.getPersistentData().m_128379_("wind_active", true);

			// 龙卷风生成位置（施法者所在位置）
			double px = caster.m_20185_();
			double py = caster.m_20186_() + 1.0; // 地面上升约1格，贴近地面
			double pz = caster.m_20189_();
			// Holds x, y and z of the tornado; y is replaced by the ground snap on the first run.
			double[] pos = new double[]{px, py, pz};
			
			// 记录起始位置（用于限制移动范围）
			double startX = px;
			double startZ = pz;
			final double maxMoveRange = 15.0;

			final int durationTicks = 240; // 持续 12 秒
			final double damageRange = 4.0;
			final int damage = 6;          // 每 10 tick 造成 6 点伤害
			final double speed = 0.2;      // 移动速度
			// Elapsed time is measured in game ticks from here rather than in scheduler runs.
			final long startTick = level.m_46467_();

			// 初始随机方向
			final long[] lastDirChange = new long[]{0};
			final long[] lastDamageTick = new long[]{0};
			double[] dirX = new double[]{(level.f_46441_.m_188500_() - 0.5) * 2.0};
			double[] dirZ = new double[]{(level.f_46441_.m_188500_() - 0.5) * 2.0};
			{
				// Normalises the start direction to unit length; a zero vector falls back to +x.
				double len = Math.hypot(dirX[0], dirZ[0]);
				if (len > 0) { dirX[0] /= len; dirZ[0] /= len; } else { dirX[0] = 1; dirZ[0] = 0; }
			}

			// 使用 ScheduledExecutorService 进行定时调度，独立于游戏 tick
			ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
			
			// 每50ms执行一次（约20次/秒，匹配20 TPS）
			scheduler.scheduleAtFixedRate(() -> {
				// 在服务端主线程执行游戏逻辑
				level.m_7654_().execute(() -> {
					long currentTick = level.m_46467_();

					// 检查是否应该停止
					if (!caster.m_6084_() || currentTick - startTick > durationTicks || caster.m_20275_(pos[0], pos[1], pos[2]) > 900) {
						caster.getPersistentData().m_128473_("wind_active");
						scheduler.shutdown();
						return;
					}
					// 每 10 tick 随机调整方向
					if (currentTick - lastDirChange[0] >= 10) {
						lastDirChange[0] = currentTick;
						double newDirX = (level.f_46441_.m_188500_() - 0.5) * 2.0;
						double newDirZ = (level.f_46441_.m_188500_() - 0.5) * 2.0;
						// A zero-length roll keeps the previous direction.
						double l = Math.hypot(newDirX, newDirZ);
						if (l > 0) {
							dirX[0] = newDirX / l;
							dirZ[0] = newDirZ / l;
						}
					}

					// 移动
					pos[0] += dirX[0] * speed;
					pos[2] += dirZ[0] * speed;
					
					// 检查是否超出移动范围，如果超出则改变方向（向起点方向）
					double distFromStart = Math.hypot(pos[0] - startX, pos[2] - startZ);
					if (distFromStart > maxMoveRange) {
						// 计算指向起点的方向
						double toStartX = startX - pos[0];
						double toStartZ = startZ - pos[2];
						dirX[0] = toStartX;
						dirZ[0] = toStartZ;
						// 归一化方向
						double len = Math.hypot(dirX[0], dirZ[0]);
						if (len > 0) {
							dirX[0] /= len;
							dirZ[0] /= len;
						}
						// 微调位置，确保不会越界
						pos[0] = startX - dirX[0] * maxMoveRange;
						pos[2] = startZ - dirZ[0] * maxMoveRange;
					}
					
					// 贴地下降：简单向下探测方块，直到着地
					BlockPos groundPos = new BlockPos((int) Math.floor(pos[0]), (int) Math.floor(pos[1]), (int) Math.floor(pos[2]));
					// Steps down while m_46859_ holds above m_141937_ and never steps up, so a
					// block that fails the test stops the loop and the next line lifts pos one
					// block above it; for example, y 64 becomes 65.
					while (level.m_46859_(groundPos) && groundPos.m_123342_() > level.m_141937_()) {
						groundPos = groundPos.m_7495_();
					}
					// 让龙卷位于地面之上一格
					pos[1] = (double) (groundPos.m_123342_() + 1);

					// 粒子：放大龙卷效果
					int particleCount = 20;
					double baseRadius = 1.2; // 外围圈半径
					for (int i = 0; i < particleCount; i++) {
						// Each particle sits 30 degrees past the previous one, and the ring turns
						// 8 degrees per tick; heights repeat every five particles at 0, 0.6, 1.2,
						// 1.8 and 2.4.
						double theta = (currentTick * 8 + i * 30) * Math.PI / 180.0;
						double rX = Math.cos(theta) * baseRadius;
						double rZ = Math.sin(theta) * baseRadius;
						double y = pos[1] + (i % 5) * 0.6; // 螺旋高度
						level.m_8767_(ParticleTypes.f_123796_, pos[0] + rX, y, pos[2] + rZ, 1, 0, 0, 0, 0);
						level.m_8767_(ParticleTypes.f_123766_, pos[0] + rX, y, pos[2] + rZ, 1, 0, 0, 0, 0);
					}
					// 中心额外粒子
					for (int i = 0; i < 8; i++) {
						double offX = (level.f_46441_.m_188500_() - 0.5) * 1.5;
						double offZ = (level.f_46441_.m_188500_() - 0.5) * 1.5;
						double y = pos[1] + (level.f_46441_.m_188500_()) * 2.0;
						level.m_8767_(ParticleTypes.f_123810_, pos[0] + offX, y, pos[2] + offZ, 1, 0, 0, 0, 0);
					}

					// 伤害与击飞（每 10 tick 一次）
					if (currentTick - lastDamageTick[0] >= 10) {
						lastDamageTick[0] = currentTick;
						// An 8 by 8 box around the tornado, from 1 below to 3 above pos[1].
						AABB aabb = new AABB(
							pos[0] - damageRange,
							pos[1] - 1.0,
							pos[2] - damageRange,
							pos[0] + damageRange,
							pos[1] + 3.0,
							pos[2] + damageRange
						);
						List<Entity> list = level.m_45933_(caster, aabb);
						for (Entity e : list) {
							if (e == caster) continue;
							if (e instanceof LivingEntity living) {
								living.m_6469_(living.m_269291_().m_269425_(), damage);
								// 击飞
								double ex = e.m_20185_() - pos[0];
								double ez = e.m_20189_() - pos[2];
								// Pushes outward at 1.2 horizontally with 0.6 upward; entities
								// within 0.01 of the centre get only the upward push.
								double len = Math.hypot(ex, ez);
								if (len > 0.01) {
									ex /= len;
									ez /= len;
									living.m_20334_(ex * 1.2, 0.6, ez * 1.2);
								} else {
									living.m_20334_(0, 0.6, 0);
								}
								living.f_19864_ = true;
							}
						}
					}
				});
			}, 0, 50, TimeUnit.MILLISECONDS);
		}
	}
}
