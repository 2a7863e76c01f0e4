/*
 * Returns the given entity unchanged, and null for a null entity.
 */
package com.valtefen.tdod.procedures;

import net.minecraft.world.entity.Entity;

public class PlayerShowProcedure {
	public static Entity execute(Entity entity) {
		if (entity == null)
			return null;
		return entity;
	}
}
