/*
 * Builds a hoe whose Tier is an anonymous class returning fixed constants, with the ALCHEMY item
 * as its repair ingredient.
 */
package com.valtefen.tdod.item;

import com.valtefen.tdod.init.TheDreamOfDragonModItems;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AlchemyHoeItem extends HoeItem {
	public AlchemyHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1164;
			}

			public float m_6624_() {
				return 12f;
			}

			// m_6631_ is the one Tier value that differs among the alchemy tools. It is 2 here,
			// against 25, 10 and 12 for the axe, pickaxe and shovel.
			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 42;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheDreamOfDragonModItems.ALCHEMY.get()));
			}
		}, 0, 5f, new Item.Properties());
	}
}
