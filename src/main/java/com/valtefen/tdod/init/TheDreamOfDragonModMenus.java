/*
 * Registers one menu type, board_of_player, in the mod's menu register. IForgeMenuType.create
 * takes the BoardOfPlayerMenu constructor as its factory, which lets the client build the menu
 * from the extra data sent when the menu opens.
 */
package com.valtefen.tdod.init;

import com.valtefen.tdod.world.inventory.BoardOfPlayerMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheDreamOfDragonModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES,
			"the_dream_of_dragon");
	public static final RegistryObject<MenuType<BoardOfPlayerMenu>> BOARD_OF_PLAYER = REGISTRY
			.register("board_of_player", () -> IForgeMenuType.create(BoardOfPlayerMenu::new));
}
