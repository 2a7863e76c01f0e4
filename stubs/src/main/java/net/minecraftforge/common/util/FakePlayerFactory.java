// Stand-in for Forge 47 (Minecraft 1.20.1), written from this project's calls: not Forge's code.
package net.minecraftforge.common.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
	private static final Map<ServerLevel, FakePlayer> MINECRAFT = new ConcurrentHashMap<>();

	/** One fake player named [Minecraft] per level. */
	public static FakePlayer getMinecraft(ServerLevel level) {
		return MINECRAFT.computeIfAbsent(level, l -> {
			FakePlayer player = new FakePlayer(l, "[Minecraft]");
			player.m_20084_(UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77"));
			return player;
		});
	}
}
