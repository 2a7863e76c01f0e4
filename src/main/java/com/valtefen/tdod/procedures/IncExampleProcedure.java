/*
 * Takes 20 spirit from the entity's capability when at least 20 is held, and does nothing else.
 * For a null entity or a lower value, nothing changes.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.world.entity.Entity;

public class IncExampleProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (20 <= (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current) {
			{
				// The value is read through orElse but written only inside ifPresent, so an entity
				// without the capability is left unchanged. For example, 35 spirit becomes 15.
				double _setval = (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_current - 20;
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.spirit_current = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
