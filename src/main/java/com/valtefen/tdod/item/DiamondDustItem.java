/*
 * Plain item with no behaviour of its own, configured with 64 and Rarity.UNCOMMON rather than
 * COMMON.
 */
package com.valtefen.tdod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DiamondDustItem extends Item {
	public DiamondDustItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
