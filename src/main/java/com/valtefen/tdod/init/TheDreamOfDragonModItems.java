/*
 * Registers the mod's items under the the_dream_of_dragon namespace: an alchemy item, four tools,
 * four armor pieces, two dusts, a logo, and a block item for the alchemy block. Each entry is
 * built lazily by its supplier. The RegistryObject fields are how other classes, such as the
 * creative tab setup, reach the finished items.
 */
package com.valtefen.tdod.init;

import com.valtefen.tdod.item.AlchemyArmorItem;
import com.valtefen.tdod.item.AlchemyAxeItem;
import com.valtefen.tdod.item.AlchemyHoeItem;
import com.valtefen.tdod.item.AlchemyItem;
import com.valtefen.tdod.item.AlchemyPickaxeItem;
import com.valtefen.tdod.item.AlchemyShovelItem;
import com.valtefen.tdod.item.DiamondDustItem;
import com.valtefen.tdod.item.GoldDustItem;
import com.valtefen.tdod.item.LogoItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheDreamOfDragonModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"the_dream_of_dragon");
	public static final RegistryObject<Item> ALCHEMY = REGISTRY.register("alchemy", () -> new AlchemyItem());
	/**
	 * Goes through the block helper, so this item takes its name from the block's id rather than
	 * from a literal string.
	 */
	public static final RegistryObject<Item> ALCHEMY_BLOCK = block(TheDreamOfDragonModBlocks.ALCHEMY_BLOCK);
	public static final RegistryObject<Item> ALCHEMY_PICKAXE = REGISTRY.register("alchemy_pickaxe",
			() -> new AlchemyPickaxeItem());
	public static final RegistryObject<Item> ALCHEMY_AXE = REGISTRY.register("alchemy_axe", () -> new AlchemyAxeItem());
	public static final RegistryObject<Item> ALCHEMY_SHOVEL = REGISTRY.register("alchemy_shovel",
			() -> new AlchemyShovelItem());
	public static final RegistryObject<Item> ALCHEMY_HOE = REGISTRY.register("alchemy_hoe", () -> new AlchemyHoeItem());
	public static final RegistryObject<Item> ALCHEMY_ARMOR_HELMET = REGISTRY.register("alchemy_armor_helmet",
			() -> new AlchemyArmorItem.Helmet());
	public static final RegistryObject<Item> ALCHEMY_ARMOR_CHESTPLATE = REGISTRY.register(
			"alchemy_armor_chestplate", () -> new AlchemyArmorItem.Chestplate());
	public static final RegistryObject<Item> ALCHEMY_ARMOR_LEGGINGS = REGISTRY.register("alchemy_armor_leggings",
			() -> new AlchemyArmorItem.Leggings());
	public static final RegistryObject<Item> ALCHEMY_ARMOR_BOOTS = REGISTRY.register("alchemy_armor_boots",
			() -> new AlchemyArmorItem.Boots());
	public static final RegistryObject<Item> DIAMOND_DUST = REGISTRY.register("diamond_dust",
			() -> new DiamondDustItem());
	public static final RegistryObject<Item> GOLD_DUST = REGISTRY.register("gold_dust", () -> new GoldDustItem());
	public static final RegistryObject<Item> LOGO = REGISTRY.register("logo", () -> new LogoItem());

	/**
	 * Builds a BlockItem with default properties for the given block. block.getId() is read at
	 * once, but block.get() runs only inside the supplier, so the block must already be registered
	 * by the time the item supplier runs.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
