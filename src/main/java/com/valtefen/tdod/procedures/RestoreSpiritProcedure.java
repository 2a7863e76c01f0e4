/*
 * Regenerates a player's spirit on each end-phase player tick: spirit_timer counts down by one per
 * tick, and at zero spirit_current rises by one, capped at spirit_max, and the timer is rearmed
 * from the lineage. The public execute(Entity) runs the same step without an event. Every read
 * goes through the player-variables capability and falls back to a fresh default PlayerVariables
 * when it is absent, in which case the ifPresent writes do nothing. Each write is followed by
 * syncPlayerVariables.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RestoreSpiritProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the step runs once per tick rather than once for each
		// phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// A negative timer matches neither branch, so nothing changes and spirit does not
		// regenerate until the timer is set to zero or above.
		if (0 < (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_timer) {
			{
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_timer - 1;
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.spirit_timer = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else if (0 == (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_timer) {
			// A value already at or above spirit_max is set back to spirit_max, so lowering the
			// max also lowers the current value on the next refill step.
			if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current < (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_max) {
				{
					double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current + 1;
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.spirit_current = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				{
					double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_max;
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.spirit_current = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// The rearm value sets the period: timer 2 gives one point every 3 ticks (2 countdown
			// ticks plus the refill tick), 12 every 13, 24 every 25, and any other lineage,
			// including the text "null" from ReslineageProcedure, every 49.
			if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("S")) {
				{
					double _setval = 2;
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.spirit_timer = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("A")) {
				{
					double _setval = 12;
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.spirit_timer = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("B")) {
				{
					double _setval = 24;
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.spirit_timer = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				{
					double _setval = 48;
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.spirit_timer = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}
