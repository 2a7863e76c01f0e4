/*
 * Checks that loading the mod filled Forge's registries, the command tree, the client key mappings
 * and the incantation lists, and that login rated Steve.
 */
package com.valtefen.tdod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class LoadTest {
	private static ResourceLocation id(String path) {
		return new ResourceLocation("the_dream_of_dragon", path);
	}

	@Test
	void loadingJoinsTheRegistersAndTheSubscribers() {
		for (String item : List.of("alchemy", "alchemy_block", "alchemy_pickaxe", "alchemy_axe", "alchemy_shovel", "alchemy_hoe", "alchemy_armor_helmet",
				"alchemy_armor_chestplate", "alchemy_armor_leggings", "alchemy_armor_boots", "diamond_dust", "gold_dust", "logo"))
			assertNotNull(ForgeRegistries.ITEMS.getValue(id(item)), item);
		assertNotNull(ForgeRegistries.BLOCKS.getValue(id("alchemy_block")));
		assertNotNull(ForgeRegistries.MENU_TYPES.getValue(id("board_of_player")));
		assertNotNull(ForgeRegistries.ATTRIBUTES.getValue(id("half_breed")));
		// Each command must be a direct child of the dispatcher's root.
		for (String command : List.of("setspiritmax", "setlineage", "setincantation"))
			assertNotNull(Game.SERVER.getDispatcher().getRoot().getChild(command), command);
		assertEquals(3, Minecraft.m_91087_().keyMappings().size());
		assertNotEquals("null", Game.vars(Game.entity("Steve")).lineage, "rated at login");
	}

	@Test
	void commonSetupFillsTheIncantationLists() {
		// Calling into Game first runs its static setup, which loads the mod, before the static
		// lists below are read.
		Game.entity("Steve");
		// The five pools hold 5+7+4+2+4 = 22, one fewer than the 23 in the full list.
		assertEquals(23, TheDreamOfDragonModVariables.incantationList.size());
		assertEquals(List.of(5, 7, 4, 2, 4), List.of(TheDreamOfDragonModVariables.incantations_common.size(), TheDreamOfDragonModVariables.incantations_rare.size(),
				TheDreamOfDragonModVariables.incantations_danger.size(), TheDreamOfDragonModVariables.incantations_highrisk.size(),
				TheDreamOfDragonModVariables.incantations_topsecret.size()));
	}
}
