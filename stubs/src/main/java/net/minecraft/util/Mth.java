// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.util;

public class Mth {
	/** min to max, both ends included. */
	public static int m_216271_(RandomSource random, int min, int max) {
		return min >= max ? min : random.m_188503_(max - min + 1) + min;
	}
}
