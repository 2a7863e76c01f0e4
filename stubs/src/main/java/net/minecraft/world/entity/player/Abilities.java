// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.world.entity.player;

public class Abilities {
	public volatile boolean f_35935_;
}
