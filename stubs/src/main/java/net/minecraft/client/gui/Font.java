// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.client.gui;

public class Font {
	public final int f_92710_ = 9;

	/** Six pixels a character: the stand-in draws no glyphs. */
	public int m_92895_(String text) {
		return text.length() * 6;
	}
}
