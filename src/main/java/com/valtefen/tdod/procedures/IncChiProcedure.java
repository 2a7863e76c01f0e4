/*
 * Takes 18 spirit when at least 18 is held, then sends particles at the cast point. It finds
 * entities within 15 blocks inside a cone of 30-degree half-angle along the caster's look
 * direction and calls m_7311_ with 160 on each. Finally it places fire blocks along the sight line
 * and plays a sound. Apart from the particle calls, nothing here checks the side;
 * CastIncantationProcedure only calls it on the server.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class IncChiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The threshold is inclusive: 18 spirit casts and leaves 0, while anything lower does
		// nothing.
		if (18 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current) {
			{
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current - 18;
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.spirit_current = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The loop repeats one identical call ten times at a single point.
			for (int index0 = 0; index0 < 10; index0++) {
				// This uses the cast coordinates x, y, z, which can differ from the entity
				// position used below.
				// Sent to the clients, with (1, 0, 1) as its motion: the cast runs on the server.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123815_, x, y, z, 0, 1, 0, 1, 1);
			}
			// 获取玩家位置和方向
			double px = entity.m_20185_();
			double py = entity.m_20186_();
			double pz = entity.m_20189_();
			float yaw = entity.m_146908_();
			float pitch = entity.m_146909_();
			// 转换为弧度
			float radYaw = (float)Math.toRadians(yaw);
			float radPitch = (float)Math.toRadians(pitch);
			// 计算方向向量（视线方向）
			double vx = -Math.sin(radYaw) * Math.cos(radPitch);
			// This is a unit vector, since sin² + cos² = 1, so the dot products below are cosines.
			// For example, yaw 0 and pitch 0 give (0, 0, 1), yaw 90 gives (-1, 0, 0), and pitch 90
			// gives vy = -1.
			double vy = -Math.sin(radPitch);
			double vz = Math.cos(radYaw) * Math.cos(radPitch);
			double maxDist = 15.0; // 最大距离15格
			double coneAngle = Math.toRadians(30); // 圆锥半角30度
			// cos 30° ≈ 0.866; a target counts as inside the cone when its unit direction's dot
			// product with the look vector is at least this.
			double cosHalfAngle = Math.cos(coneAngle);
			// 创建搜索范围（以立方体覆盖整个锥形区域）
			AABB aabb = new AABB(px - maxDist, py - maxDist, pz - maxDist, px + maxDist, py + maxDist, pz + maxDist);
			// 获取范围内的所有实体（排除自身）
			List<Entity> entities = entity.m_9236_().m_45933_(entity, aabb);
			// 遍历所有实体，检查是否在锥形范围内
			for (Entity target : entities) {
				// Both positions use the same Y getter, so the cone's apex is the caster's stored
				// position rather than an eye height.
				double dx = target.m_20185_() - px;
				double dy = target.m_20186_() - py;
				double dz = target.m_20189_() - pz;
				// Distances are compared squared to avoid a square root: the limit is 15² = 225.
				// The 0.25 cutoff skips anything closer than 0.5 blocks.
				double distSq = dx * dx + dy * dy + dz * dz;
				// 检查距离是否超过最大距离
				if (distSq > maxDist * maxDist)
					continue;
				// 检查是否太近（避免处理自身附近的实体）
				if (distSq < 0.25)
					continue;
				// 计算实体方向向量
				double dist = Math.sqrt(distSq);
				// Thanks to the 0.25 cutoff, dist is at least 0.5 here, so these divisions never
				// divide by zero.
				double dirX = dx / dist;
				double dirY = dy / dist;
				double dirZ = dz / dist;
				// 计算向量点积（余弦值）
				double dot = dirX * vx + dirY * vy + dirZ * vz;
				// 检查是否在圆锥范围内
				if (dot >= cosHalfAngle) {
					// Reached only when dot ≥ 0.866. For example, a target 10 ahead and 3 to the
					// side gives 10 / √109 ≈ 0.958 and is hit, while one 10 ahead and 7 to the
					// side gives 10 / √149 ≈ 0.819 and is skipped. The value 160 is 8 × 20.
					target.m_7311_(8 * 20);
					if (!target.m_9236_().f_46443_ && target.m_9236_() instanceof ServerLevel _serverLevel) {
						// The particles are placed at the target's Y plus half of m_20206_.
						_serverLevel.m_8767_(ParticleTypes.f_123744_, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0F, target.m_20189_(), 5, 0.2, 0.2, 0.2, 0);
					}
				}
			}
			// 创建玩家所在的方块位置
			BlockPos playerBlockPos = new BlockPos((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz));
			// 沿视线方向生成火焰
			for (double i = 1; i <= maxDist; i += 0.5) {
				// 计算当前位置
				double fx = px + vx * i;
				// Steps run from 1 to 15 in halves, giving 29 samples; neighbouring samples can
				// fall in the same block.
				double fy = py + vy * i;
				double fz = pz + vz * i;
				// 获取方块位置
				BlockPos firePos = new BlockPos((int) Math.floor(fx), (int) Math.floor(fy), (int) Math.floor(fz));
				// 跳过玩家所在的方块
				if (firePos.equals(playerBlockPos))
					continue;
				// 仅在下方方块为实心且当前位置为空时放置火焰
				if (entity.m_9236_().m_8055_(firePos.m_7495_()).m_280296_() && entity.m_9236_().m_46859_(firePos)) {
					// Flag 3 in the setBlock-style call both updates neighbours and sends the
					// change to clients.
					entity.m_9236_().m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
				}
			}
			// 播放音效
			entity.m_9236_().m_6263_(null, px, py, pz, SoundEvents.f_11874_, SoundSource.PLAYERS, 1, 1);
		}
	}
}
