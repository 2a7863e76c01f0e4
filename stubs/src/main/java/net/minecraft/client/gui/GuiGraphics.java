// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.client.gui;

import net.minecraft.world.entity.LivingEntity;

/** Draws by printing each thing drawn, at screen coordinates. */
public class GuiGraphics {
	private int offsetX, offsetY;

	/** The stand-in's own: moves the origin, as the pose stack's translate does. */
	public void translate(int x, int y) {
		offsetX += x;
		offsetY += y;
	}

	public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
		System.out.println("  text \"" + text + "\" at (" + (x + offsetX) + ", " + (y + offsetY) + ")");
		return x + font.m_92895_(text);
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		System.out.println("  fill (" + (x1 + offsetX) + ", " + (y1 + offsetY) + ")-(" + (x2 + offsetX) + ", " + (y2 + offsetY) + ") color "
				+ String.format("#%08X", color));
	}

	public void entity(int x, int y, int scale, LivingEntity entity) {
		System.out.println("  entity " + entity.m_7755_().getString() + " at (" + (x + offsetX) + ", " + (y + offsetY) + ") scale " + scale);
	}
}
