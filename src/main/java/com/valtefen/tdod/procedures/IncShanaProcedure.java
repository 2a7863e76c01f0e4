/*
 * Spends 40 spirit from the entity's player variables capability when it holds at least 40. Then,
 * on the server and only for a server player, it gives that player three effects for 300 ticks at
 * amplifiers 5, 4 and 4, with both boolean flags false, and scatters 30 stationary particles
 * around them. The spirit is deducted before the side check, so it happens on whichever side calls
 * execute.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;

public class IncShanaProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		
		// 检查精神力是否足够（夏娜需要40点精神力）
		if (40.0 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current)) {
			// 消耗精神力
			{
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current - 40);
				// The write and the sync happen only when the capability is present.
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.spirit_current = _setval;
							capability.syncPlayerVariables(entity);
						});
			}

			// 仅在服务端执行效果
			if (entity.m_9236_().f_46443_) return;
			if (!(entity instanceof ServerPlayer player)) return;
			
			// 持续15秒 (300 ticks)
			int duration = 300;
			
			// 移动速度提升6级 (Speed VI, 索引5)
			int speedLevel = 5;   // 0=1 级, 1=2 级, ... 因此5表示第6个等级
			
			// 挖掘速度提升5级 (Haste V, 索引4)
			int hasteLevel = 4;   // 0=1 级, ... 因此4表示第5个等级
			
			// 伤害提升5级 (Strength V, 索引4)
			int strengthLevel = 4; // 同上
			
			// 应用增益
			player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, speedLevel, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, duration, hasteLevel, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, strengthLevel, false, false));
			
			// 视觉效果：发射粒子
			ServerLevel level = (ServerLevel) player.m_9236_();
			for (int i = 0; i < 30; i++) {
				// x and z fall within 1 block of the player on each axis, and y is up to 2 blocks
				// above the feet.
				double x = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 2.0;
				double z = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 2.0;
				double y = player.m_20186_() + (level.f_46441_.m_188500_()) * 2.0;
				
				// With count 0, the three offsets times speed 1.0 give the motion, so all-zero
				// offsets leave each particle standing still.
				level.m_8767_(
					ParticleTypes.f_123810_,
					x, y, z,
					0,           // 粒子数量为0，完全使用速度参数
					0.0, 0.0, 0.0, // 运动方向
					1.0          // 速度
				);
			}
		}
	}
}
