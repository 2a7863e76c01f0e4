// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection: the packets it is sent print as they arrive. */
public class ServerGamePacketListenerImpl {
	private final ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	public void m_9829_(Packet<?> packet) {
		String who = "[" + player.m_7755_().getString() + "] ";
		if (packet instanceof ClientboundSetTitleTextPacket title)
			System.out.println(who + "title: " + title.text().getString());
		else if (packet instanceof ClientboundSetSubtitleTextPacket subtitle)
			System.out.println(who + "subtitle: " + subtitle.text().getString());
		else if (packet instanceof ClientboundSetTitlesAnimationPacket times)
			System.out.println(who + "times: " + times.fadeIn() + " " + times.stay() + " " + times.fadeOut());
	}
}
