// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.EntityType;

/**
 * The attributes each living type starts with: its max health, plus those that
 * EntityAttributeModificationEvent adds.
 */
public class DefaultAttributes {
	private static final Map<EntityType<?>, Double> MAX_HEALTH = Map.of(EntityType.f_20532_, 20.0, EntityType.f_20565_, 200.0,
			EntityType.f_20501_, 20.0, EntityType.f_20502_, 15.0, EntityType.f_20530_, 20.0, EntityType.f_20531_, 20.0,
			EntityType.f_20499_, 8.0);
	private static final Map<EntityType<?>, List<Attribute>> ADDED = new ConcurrentHashMap<>();

	public static boolean m_22301_(EntityType<?> type) {
		return MAX_HEALTH.containsKey(type);
	}

	public static void add(EntityType<?> type, Attribute attribute) {
		ADDED.computeIfAbsent(type, t -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(attribute);
	}

	public static Map<Attribute, Double> attributesOf(EntityType<?> type) {
		Map<Attribute, Double> attributes = new LinkedHashMap<>();
		if (MAX_HEALTH.containsKey(type))
			attributes.put(Attributes.f_22276_, MAX_HEALTH.get(type));
		ADDED.getOrDefault(type, List.of()).forEach(attribute -> attributes.put(attribute, attribute.m_22082_()));
		return attributes;
	}
}
