/*
 * Spends 30 spirit from the entity's player variables capability when it holds at least 30. Then,
 * on the server and only for a server player, it sprays 100 particles outward around the player,
 * adds one burst particle at the centre, and gives the player an effect for 400 ticks at amplifier
 * 5. The spirit is deducted before the side check, so it happens on whichever side calls execute.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class IncShadowVeilProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		
		// 检查精神力是否足够（黑雾需要30点精神力）
		if (30.0 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current)) {
			
			// 消耗精神力
			{
				// When the capability is absent, the value comes from a fresh PlayerVariables, but
				// the write below is skipped, so nothing changes.
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheDreamOfDragonModVariables.PlayerVariables()).spirit_current - 30);
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.spirit_current = _setval;
							capability.syncPlayerVariables(entity);
						});
			}

			// 仅在服务端执行效果
			if (entity.m_9236_().f_46443_) return;
			if (!(entity instanceof ServerPlayer player)) return;
			ServerLevel level = (ServerLevel) player.m_9236_();

			// 在玩家周围撒出黑雾粒子
			double px = player.m_20185_();
			double py = player.m_20186_() + 0.5;
			double pz = player.m_20189_();
			for (int i = 0; i < 100; i++) {
				// x and z fall in a 3-block square centred on the player (offsets -1.5 to 1.5); y
				// is up to 2 blocks above py.
				double x = px + (level.f_46441_.m_188500_() - 0.5) * 3.0;
				double y = py + (level.f_46441_.m_188500_()) * 2.0;
				double z = pz + (level.f_46441_.m_188500_() - 0.5) * 3.0;
				// Motion is a fifth of each offset, so a particle 1.5 blocks out drifts 0.3
				// outward, with 0.1 added upward.
				double dx = (x - px) * 0.2;
				double dy = (y - py) * 0.2 + 0.1;
				double dz = (z - pz) * 0.2;
				// A count of 0 sends one particle whose offsets, times the speed 1, are its motion.
				level.m_8767_(ParticleTypes.f_123760_, x, y, z, 0, dx, dy, dz, 1.0);
			}
			// 中心爆散感
			level.m_8767_(ParticleTypes.f_123747_, px, py, pz, 1, 0, 0, 0, 0.0);
			
			// 应用失明效果（20秒）
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 400, 5, false, false));
		}
	}
}
