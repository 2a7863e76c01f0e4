/*
 * Builds a pickaxe whose Tier is an anonymous class returning fixed constants, with the ALCHEMY
 * item as its repair ingredient.
 */
package com.valtefen.tdod.item;

import com.valtefen.tdod.init.TheDreamOfDragonModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AlchemyPickaxeItem extends PickaxeItem {
	public AlchemyPickaxeItem() {
		// A new Tier instance is made for each pickaxe. Apart from m_6631_ returning 10, its
		// values match the other alchemy tool tiers, and the 1 and 0f after it go to PickaxeItem's
		// constructor.
		super(new Tier() {
			public int m_6609_() {
				return 1164;
			}

			public float m_6624_() {
				return 12f;
			}

			public float m_6631_() {
				return 10f;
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
		}, 1, 0f, new Item.Properties());
	}
}
