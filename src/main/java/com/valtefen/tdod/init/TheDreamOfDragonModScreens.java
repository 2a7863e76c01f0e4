/*
 * On client setup, pairs the board_of_player menu type with the BoardOfPlayerScreen constructor
 * through MenuScreens.m_96206_.
 */
package com.valtefen.tdod.init;

import com.valtefen.tdod.client.gui.BoardOfPlayerScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheDreamOfDragonModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork defers this pairing to the main thread after the parallel setup phase. The
		// menu register must already be filled for BOARD_OF_PLAYER.get() to succeed.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(TheDreamOfDragonModMenus.BOARD_OF_PLAYER.get(),
					BoardOfPlayerScreen::new);
		});
	}
}
