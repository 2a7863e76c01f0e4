// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> f_20532_ = new EntityType<>("player", 0.6f, 1.8f, 1.62f);
	public static final EntityType<Mob> f_20565_ = new EntityType<>("ender_dragon", 16f, 8f, 6.8f);
	public static final EntityType<Zombie> f_20501_ = new EntityType<>("zombie", 0.6f, 1.95f, 1.74f);
	public static final EntityType<Mob> f_20502_ = new EntityType<>("zombie_horse", 1.4f, 1.6f, 1.52f);
	public static final EntityType<Zombie> f_20530_ = new EntityType<>("zombie_villager", 0.6f, 1.95f, 1.74f);
	public static final EntityType<Zombie> f_20531_ = new EntityType<>("zombified_piglin", 0.6f, 1.95f, 1.74f);
	public static final EntityType<Wolf> f_20499_ = new EntityType<>("wolf", 0.6f, 0.85f, 0.68f);
	public static final EntityType<Arrow> f_20548_ = new EntityType<>("arrow", 0.5f, 0.5f, 0.13f);
	private final String id;
	private final float width, height, eyeHeight;

	private EntityType(String id, float width, float height, float eyeHeight) {
		this.id = id;
		this.width = width;
		this.height = height;
		// Eye height is fixed per type here; the game works it out per entity from its pose and,
		// for babies, their smaller size.
		this.eyeHeight = eyeHeight;
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public float eyeHeight() {
		return eyeHeight;
	}

	@Override
	public String toString() {
		return id;
	}
}
