/*
 * Resets the player's lineage and incantation to the text "null", syncing after each write, then
 * reruns BloodlineRatingProcedure on the same entity.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.world.entity.Entity;

public class ReslineageProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// This is the literal string, not a null reference, so the lineage equals checks elsewhere
		// still run; RestoreSpiritProcedure then gives it the default 48-tick timer.
		String lineageValue = "null";
		entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.lineage = lineageValue;
			capability.syncPlayerVariables(entity);
		});
		String incantationValue = "null";
		entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.incantation = incantationValue;
			capability.syncPlayerVariables(entity);
		});
		BloodlineRatingProcedure.execute(entity);
	}
}
