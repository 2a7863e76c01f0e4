/*
 * Creates the mod's own creative tab and also places selected mod items into vanilla creative
 * tabs. The custom tab gets a translated title, the logo item as its icon and a fixed item list.
 * The mod-bus listener checks which vanilla tab is being built and adds the matching items to it.
 * Both parts call get() on registry objects, so they depend on items and blocks being registered
 * before tabs are built.
 */
package com.valtefen.tdod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheDreamOfDragonModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister
			.create(Registries.f_279569_, "the_dream_of_dragon");
	public static final RegistryObject<CreativeModeTab> THE_DREAM_OF_DRAGON = REGISTRY.register("the_dream_of_dragon",
			() -> CreativeModeTab.builder()
					.m_257941_(Component.m_237115_("item_group.the_dream_of_dragon.the_dream_of_dragon"))
					.m_257737_(() -> new ItemStack(TheDreamOfDragonModItems.LOGO.get())).m_257501_((parameters, tabData) -> {
						// Items are passed to m_246326_ in this order. The two dusts and the logo
						// are not in this list.
						tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY.get());
						// The alchemy block is added as its item, taken from the block through
						// m_5456_.
						tabData.m_246326_(TheDreamOfDragonModBlocks.ALCHEMY_BLOCK.get().m_5456_());
						tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_PICKAXE.get());
						tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_AXE.get());
						tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_SHOVEL.get());
						tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_HOE.get());
						tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_ARMOR_HELMET.get());
						tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_ARMOR_CHESTPLATE.get());
						tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_ARMOR_LEGGINGS.get());
						tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_ARMOR_BOOTS.get());
					}).m_257652_());

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The else-if chain sends each tab to at most one branch. A tab whose key matches none of
		// the four gets nothing from this method.
		if (tabData.getTabKey() == CreativeModeTabs.f_256968_) {
			tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY.get());
			tabData.m_246326_(TheDreamOfDragonModItems.DIAMOND_DUST.get());
			tabData.m_246326_(TheDreamOfDragonModItems.GOLD_DUST.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256788_) {
			tabData.m_246326_(TheDreamOfDragonModBlocks.ALCHEMY_BLOCK.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256869_) {
			tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_PICKAXE.get());
			tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_AXE.get());
			tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_SHOVEL.get());
			tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_HOE.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256797_) {
			tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_ARMOR_HELMET.get());
			tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_ARMOR_CHESTPLATE.get());
			tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_ARMOR_LEGGINGS.get());
			tabData.m_246326_(TheDreamOfDragonModItems.ALCHEMY_ARMOR_BOOTS.get());
		}
	}
}
