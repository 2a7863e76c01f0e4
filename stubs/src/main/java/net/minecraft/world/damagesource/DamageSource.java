// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final String type;
	private final Entity causingEntity;
	private final Entity directEntity;

	public DamageSource(String type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	/** The entity behind the damage. */
	public Entity m_7639_() {
		return causingEntity;
	}
}
