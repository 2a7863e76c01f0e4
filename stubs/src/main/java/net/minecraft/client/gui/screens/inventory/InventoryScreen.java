// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
	/** Draws the entity standing at x, y, turned by the angles. */
	public static void m_280432_(GuiGraphics graphics, int x, int y, int scale, float angleXComponent, float angleYComponent, LivingEntity entity) {
		graphics.entity(x, y, scale, entity);
	}
}
