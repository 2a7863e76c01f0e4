// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * The one client, in the same process and on the same thread as the integrated server. Its player
 * stands for one server player, the first who joined.
 */
public class Minecraft implements Executor {
	private static final Minecraft INSTANCE = new Minecraft();
	public volatile LocalPlayer f_91074_;
	public volatile ClientLevel f_91073_;
	public volatile Screen f_91080_;
	private final List<KeyMapping> keyMappings = new CopyOnWriteArrayList<>();
	private MinecraftServer server;
	private String playerName;

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** The client joins the integrated server as that player, where it stands. */
	public void joinAs(MinecraftServer server, String playerName, Entity serverPlayer) {
		this.server = server;
		this.playerName = playerName;
		this.f_91073_ = new ClientLevel();
		this.f_91074_ = new LocalPlayer(f_91073_, playerName);
		f_91073_.m_7967_(f_91074_);
		follow(serverPlayer);
	}

	/** The client's player stands and looks where its server player does. */
	public void follow(Entity serverPlayer) {
		f_91074_.m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
		f_91074_.m_146922_(serverPlayer.m_146908_());
		f_91074_.m_146926_(serverPlayer.m_146909_());
	}

	/** The server player this client plays as, while that player is in the world. */
	@Nullable
	public ServerPlayer connectedPlayer() {
		if (server == null)
			return null;
		return server.m_129783_().m_6907_().stream().filter(p -> p.m_7755_().getString().equals(playerName)).findFirst().orElse(null);
	}

	public List<KeyMapping> keyMappings() {
		return keyMappings;
	}

	public void m_91152_(@Nullable Screen screen) {
		this.f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, 427, 240);
	}

	@Override
	public void execute(Runnable task) {
		task.run();
	}
}
