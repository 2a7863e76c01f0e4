/*
 * Moves the lineage string stored in PLAYER_VARIABLES_CAPABILITY one step along C, B, A, S, and
 * uses TheDreamOfDragonMod.queueServerWork to write the lower grade back 600 ticks later. The
 * lineage_burst flag in the same capability is set to true during the boost and cleared by the
 * queued task, so a second boost can't start while one is running. The queued task also applies
 * three 600-tick effects. Every capability write is followed by syncPlayerVariables on the entity,
 * and the world argument is never read.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.TheDreamOfDragonMod;
import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class BloodRageProcedure {
	/**
	 * On the A, B and C paths the entity is cast straight to ServerPlayer to send title packets,
	 * so callers must pass a ServerPlayer there. A lineage other than S, A, B or C matches no
	 * branch, and nothing changes.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// If the capability is absent, orElse supplies a fresh PlayerVariables, so its defaults
		// decide the outcome. Example: a player at B calls this twice within 600 ticks, and the
		// second call sees lineage_burst true and stops here.
		if (!(entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage_burst) {
			if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("S")) {
				// Reached only with a stored S and no burst running. During an A-to-S burst the
				// lineage is also S, but the lineage_burst check above stops that case first. The
				// message goes to a Player whose level's m_5776_ is false.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u8840\u7edf\u5df2\u903c\u8fd1\u4e34\u754c\u8840\u9650\uff0c\u65e0\u6cd5\u7206\u8840"), false);
			} else if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("A")) {
				{
					// The grade is raised before the title packets are sent. In the animation
					// packet, 10, 40 and 10 are the fade-in, stay and fade-out ticks, 60 ticks in
					// all.
					final String _setval = "S";
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lineage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				((ServerPlayer) entity).f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("\u7206\u8840\u00b7\u5df2\u63d0\u5347\u81f3S\u7ea7")));
				((ServerPlayer) entity).f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 40, 10));
				{
					// Setting this flag makes the outer check reject further calls until the
					// queued task clears it.
					final boolean _setval = true;
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lineage_burst = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// after 600 ticks restore the previous grade and apply the exhaustion effects
				TheDreamOfDragonMod.queueServerWork(600, () -> {
					{
						// Writes the fixed grade A rather than a saved copy, so any other change
						// to lineage during the 600 ticks is overwritten. If the capability is
						// gone by then, ifPresent skips the write.
						final String _setval = "A";
						entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lineage = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						// The flag is cleared before the effects below are applied, so a new burst
						// can start while those effects are still active.
						final boolean _setval = false;
						entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lineage_burst = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Each MobEffectInstance takes a 600-tick duration, an amplifier (2, then 1
					// and 1), and false for ambient and visible. Each is applied only to a
					// LivingEntity whose level's m_5776_ is false.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 2, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 600, 1, false, false));
				});
			} else if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("B")) {
				{
					// Same sequence as the A branch, one step lower: B becomes A for 600 ticks,
					// then the task below restores B and applies the same three effects.
					final String _setval = "A";
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lineage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				((ServerPlayer) entity).f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("\u7206\u8840\u00b7\u5df2\u63d0\u5347\u81f3A\u7ea7")));
				((ServerPlayer) entity).f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 40, 10));
				{
					final boolean _setval = true;
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lineage_burst = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// after 600 ticks restore the previous grade and apply the exhaustion effects
				TheDreamOfDragonMod.queueServerWork(600, () -> {
					{
						final String _setval = "B";
						entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lineage = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						final boolean _setval = false;
						entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lineage_burst = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 2, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 600, 1, false, false));
				});
			} else if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("C")) {
				{
					// Lowest grade handled: C becomes B for 600 ticks and is then restored to C.
					final String _setval = "B";
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lineage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				((ServerPlayer) entity).f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("\u7206\u8840\u00b7\u5df2\u63d0\u5347\u81f3B\u7ea7")));
				((ServerPlayer) entity).f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 40, 10));
				{
					final boolean _setval = true;
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lineage_burst = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// after 600 ticks restore the previous grade and apply the exhaustion effects
				TheDreamOfDragonMod.queueServerWork(600, () -> {
					{
						final String _setval = "C";
						entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lineage = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						final boolean _setval = false;
						entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.lineage_burst = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 2, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 600, 1, false, false));
				});
			}
		}
	}
}
