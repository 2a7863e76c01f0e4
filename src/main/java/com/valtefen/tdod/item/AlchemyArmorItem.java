/*
 * Each piece builds its own anonymous ArmorMaterial and passes it to ArmorItem with its slot type.
 * The four nested classes only fix that type and use default item properties, so every value here
 * is shared by the set except the two per-slot tables.
 */
package com.valtefen.tdod.item;

import com.valtefen.tdod.init.TheDreamOfDragonModItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The alchemy armor set. Its enchantment value and repair item match the alchemy tools.
 */
public abstract class AlchemyArmorItem extends ArmorItem {
	public AlchemyArmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// Per-slot bases are multiplied by 33: helmet 11 × 33 = 363, chestplate 16 × 33 =
				// 528, leggings 15 × 33 = 495, boots 13 × 33 = 429.
				return switch (type) {
					case HELMET -> 11;
					case CHESTPLATE -> 16;
					case LEGGINGS -> 15;
					case BOOTS -> 13;
				} * 33;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// Per-slot values 3, 8, 6 and 3, which total 20 for a full set.
				return switch (type) {
					case HELMET -> 3;
					case CHESTPLATE -> 8;
					case LEGGINGS -> 6;
					case BOOTS -> 3;
				};
			}

			@Override
			public int m_6646_() {
				// 42 is the value ContentTest expects from every alchemy tool and armor piece.
				return 42;
			}

			@Override
			public SoundEvent m_7344_() {
				return SoundEvents.f_11675_;
			}

			@Override
			public Ingredient m_6230_() {
				// The ALCHEMY registry object is read on each call, so it must be filled before
				// this is first asked.
				return Ingredient.m_43927_(new ItemStack(TheDreamOfDragonModItems.ALCHEMY.get()));
			}

			@Override
			public String m_6082_() {
				return "alchemy_armor";
			}

			@Override
			public float m_6651_() {
				return 2f;
			}

			@Override
			public float m_6649_() {
				return 0f;
			}
		}, type, properties);
	}

	public static class Helmet extends AlchemyArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}

	public static class Chestplate extends AlchemyArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}
	}

	public static class Leggings extends AlchemyArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}
	}

	public static class Boots extends AlchemyArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}
	}
}
