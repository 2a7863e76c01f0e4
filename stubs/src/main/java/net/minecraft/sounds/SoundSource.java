// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.sounds;

public enum SoundSource {
	MASTER, HOSTILE, PLAYERS
}
