/*
 * Listens to Forge's living-hurt event for players whose incantation is 深血 and who hold at least 5
 * spirit. When such a player is hurt, the damage source's entity gets a 60-tick effect at
 * amplifier 1. When such a player deals the damage, the hurt entity gets the effect. Each trigger
 * costs that player 5 spirit. The two branches are checked independently, so when both sides
 * qualify both pay and both get the effect. The event itself is never changed or cancelled.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class IncDeepbloodProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			// The damage source's entity is null for damage with no causing entity, and execute
			// then returns at its first check.
			execute(event, event.getEntity(), event.getSource().m_7639_());
		}
	}

	public static void execute(Entity entity, Entity sourceentity) {
		// The body never reads the event, so this overload behaves the same as the event path.
		execute(null, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Below 5 spirit, or with any other incantation, this branch is skipped silently and
		// nothing is charged.
		if ((entity instanceof Player && 5 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current)
				&& ("深血").equals((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)) {
			if ((sourceentity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 1));
			{
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current - 5;
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.spirit_current = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// This branch is checked on its own after the first, not as an else.
		if ((sourceentity instanceof Player && 5 <= (sourceentity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current)
				&& ("深血").equals((sourceentity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)) {
			if ((entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_()))
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 1));
			{
				// Spirit is charged even when the effect line above is skipped because the hurt
				// entity is not a LivingEntity or the level check fails.
				double _setval = (sourceentity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current - 5;
				sourceentity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.spirit_current = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
			}
		}
	}
}
