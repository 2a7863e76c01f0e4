/*
 * Returns the entity's lineage string from its player variables capability, falling back to a new
 * PlayerVariables, or an empty string for a null entity.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.world.entity.Entity;

public class LineageShowProcedure {
	public static String execute(Entity entity) {
		if (entity == null) return "";
		return (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheDreamOfDragonModVariables.PlayerVariables()).lineage);
	}
}
