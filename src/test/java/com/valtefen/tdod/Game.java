package com.valtefen.tdod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import standin.Console;
import standin.Loader;

/**
 * The mod loaded once through the stand-in's loader, as the console loads it, with Steve joined
 * first so that he is the client's player. Tests drive it with console lines.
 */
public final class Game {
	public static final MinecraftServer SERVER;
	private static final Console CONSOLE;

	static {
		try {
			SERVER = Loader.load().server;
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
		CONSOLE = new Console(SERVER);
		run("join Steve");
	}

	private Game() {
	}

	/** Runs the console lines and gives back what they printed, log lines included. */
	public static synchronized String run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines)
				CONSOLE.run(line);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString(StandardCharsets.UTF_8);
		out.print(printed);
		return printed;
	}

	/** Server ticks without waiting for the wall clock. */
	public static void fastTicks(int count) {
		for (int i = 0; i < count; i++) {
			SERVER.m_5705_();
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		}
	}

	public static Entity entity(String name) {
		return SERVER.m_129783_().entities().stream().filter(e -> e.m_7755_().getString().equals(name)).findFirst().orElseThrow();
	}

	public static TheDreamOfDragonModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	public static TheDreamOfDragonModVariables.PlayerVariables clientVars() {
		return vars(Minecraft.m_91087_().f_91074_);
	}
}
