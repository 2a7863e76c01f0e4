// Stand-in for Forge 47 (Minecraft 1.20.1), written from this project's calls: not Forge's code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
	/** The Forge bus: game events. */
	public static final IEventBus EVENT_BUS = BusBuilder.builder();
}
