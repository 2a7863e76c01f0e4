/*
 * Checks registered item data: rarities and stack sizes, the shared 42 value and repair item
 * across all alchemy tools and armor, two tool statistics, and the exact item order in the mod's
 * tab and in three vanilla tabs.
 */
package com.valtefen.tdod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.valtefen.tdod.init.TheDreamOfDragonModItems;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.RegistryObject;

class ContentTest {
	@Test
	void itemsHaveTheirRarityAndStackSize() {
		Game.entity("Steve");
		assertEquals(Rarity.COMMON, TheDreamOfDragonModItems.ALCHEMY.get().m_41460_(null));
		assertEquals(Rarity.COMMON, TheDreamOfDragonModItems.LOGO.get().m_41460_(null));
		assertEquals(Rarity.UNCOMMON, TheDreamOfDragonModItems.DIAMOND_DUST.get().m_41460_(null));
		assertEquals(Rarity.UNCOMMON, TheDreamOfDragonModItems.GOLD_DUST.get().m_41460_(null));
		assertEquals(64, TheDreamOfDragonModItems.GOLD_DUST.get().m_41459_());
		assertEquals(1, TheDreamOfDragonModItems.ALCHEMY_AXE.get().m_41459_());
	}

	@Test
	void toolsAndArmorShareTheAlchemyEnchantmentValueAndRepairItem() {
		ItemStack alchemy = new ItemStack(TheDreamOfDragonModItems.ALCHEMY.get());
		ItemStack dust = new ItemStack(TheDreamOfDragonModItems.DIAMOND_DUST.get());
		// Covers the four tools and four armor pieces. Each assertion message carries the registry
		// id, so a failure names the piece.
		for (RegistryObject<Item> gear : List.of(TheDreamOfDragonModItems.ALCHEMY_PICKAXE, TheDreamOfDragonModItems.ALCHEMY_AXE,
				TheDreamOfDragonModItems.ALCHEMY_SHOVEL, TheDreamOfDragonModItems.ALCHEMY_HOE, TheDreamOfDragonModItems.ALCHEMY_ARMOR_HELMET,
				TheDreamOfDragonModItems.ALCHEMY_ARMOR_CHESTPLATE, TheDreamOfDragonModItems.ALCHEMY_ARMOR_LEGGINGS,
				TheDreamOfDragonModItems.ALCHEMY_ARMOR_BOOTS)) {
			Item item = gear.get();
			assertEquals(42, item.m_6473_(), gear.getId().toString());
			// ALCHEMY must repair every piece and DIAMOND_DUST none, so the repair ingredient is
			// that single item.
			assertTrue(item.m_6832_(new ItemStack(item), alchemy), gear.getId().toString());
			assertFalse(item.m_6832_(new ItemStack(item), dust), gear.getId().toString());
		}
		// The expected pickaxe m_41462_() is 1164 and the axe m_43299_() is 26.
		assertEquals(1164, TheDreamOfDragonModItems.ALCHEMY_PICKAXE.get().m_41462_());
		assertEquals(26f, ((DiggerItem) TheDreamOfDragonModItems.ALCHEMY_AXE.get()).m_43299_());
	}

	@Test
	void tabsListTheModsItemsInTheOrderWritten() {
		String tabs = Game.run("tabs");
		String d = "the_dream_of_dragon:";
		// The mod tab uses logo as its icon. Its items must appear in exactly this order,
		// separated by ", " and ending in a newline.
		assertTrue(tabs.contains("\"item_group.the_dream_of_dragon.the_dream_of_dragon\", icon " + d + "logo:\n  " + d + "alchemy, " + d + "alchemy_block, "
				+ d + "alchemy_pickaxe, " + d + "alchemy_axe, " + d + "alchemy_shovel, " + d + "alchemy_hoe, " + d + "alchemy_armor_helmet, " + d
				+ "alchemy_armor_chestplate, " + d + "alchemy_armor_leggings, " + d + "alchemy_armor_boots\n"), tabs);
		// Vanilla tabs print icon air in this output, and the mod's items must appear there in the
		// order shown.
		assertTrue(tabs.contains("\"itemGroup.ingredients\", icon air:\n  " + d + "alchemy, " + d + "diamond_dust, " + d + "gold_dust\n"), tabs);
		assertTrue(tabs.contains("\"itemGroup.buildingBlocks\", icon air:\n  " + d + "alchemy_block\n"), tabs);
		// The combat tab must list the four armor pieces from helmet down to boots.
		assertTrue(tabs.contains("\"itemGroup.combat\", icon air:\n  " + d + "alchemy_armor_helmet, " + d + "alchemy_armor_chestplate, " + d
				+ "alchemy_armor_leggings, " + d + "alchemy_armor_boots\n"), tabs);
	}
}
