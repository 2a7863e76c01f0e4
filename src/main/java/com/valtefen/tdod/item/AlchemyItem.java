/*
 * Plain item with no behaviour of its own, configured with 64 and Rarity.COMMON.
 */
package com.valtefen.tdod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AlchemyItem extends Item {
	public AlchemyItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
