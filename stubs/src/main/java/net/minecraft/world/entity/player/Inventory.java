// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final Player f_35978_;
	private final List<ItemStack> items = new CopyOnWriteArrayList<>();

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	public void m_6211_() {
		items.clear();
	}
}
