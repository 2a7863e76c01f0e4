// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final ServerGamePacketListenerImpl f_8906_;
	private final MinecraftServer server;
	private volatile int experienceLevel;
	private volatile int experiencePoints;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, name);
		this.server = server;
		this.f_8906_ = new ServerGamePacketListenerImpl(this);
	}

	public MinecraftServer m_20194_() {
		return server;
	}

	public void m_240418_(Component message, boolean overlay) {
		m_5661_(message, overlay);
	}

	public void m_9174_(int levels) {
		this.experienceLevel = levels;
	}

	/**
	 * Keeps raw points; the game stores them as progress through the current level, kept under one
	 * full level.
	 */
	public void m_8985_(int points) {
		this.experiencePoints = points;
	}

	public int experienceLevel() {
		return experienceLevel;
	}

	public int experiencePoints() {
		return experiencePoints;
	}
}
