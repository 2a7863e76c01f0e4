/*
 * Builds an axe whose Tier is an anonymous class returning fixed constants, with the ALCHEMY item
 * as its repair ingredient.
 */
package com.valtefen.tdod.item;

import com.valtefen.tdod.init.TheDreamOfDragonModItems;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AlchemyAxeItem extends AxeItem {
	public AlchemyAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1164;
			}

			public float m_6624_() {
				return 12f;
			}

			public float m_6631_() {
				return 25f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 42;
			}

			// ALCHEMY.get() runs each time this method is called, not when the axe is built. The
			// other Tier values match the other alchemy tools except m_6631_, which is 25 here.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheDreamOfDragonModItems.ALCHEMY.get()));
			}
		}, 1, -1f, new Item.Properties());
	}
}
