// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry: ids to values in the order registered. */
public class Registry<T> implements net.minecraftforge.registries.IForgeRegistry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> idOf = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	@Override
	public ResourceKey<? extends Registry<T>> getRegistryKey() {
		return key;
	}

	@Override
	public T getValue(ResourceLocation id) {
		return m_7745_(id);
	}

	@Override
	public ResourceLocation getKey(T value) {
		return m_7981_(value);
	}

	/**
	 * Nothing is frozen here, so registering works at any time; the game's registries refuse
	 * entries once frozen.
	 */
	public synchronized <V extends T> V register(ResourceLocation id, V value) {
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate registration " + id + " in " + key);
		byId.put(id, value);
		idOf.put(value, id);
		return value;
	}

	public synchronized T m_7745_(ResourceLocation id) {
		return byId.get(id);
	}

	public synchronized ResourceLocation m_7981_(T value) {
		return idOf.get(value);
	}

	public synchronized Collection<T> values() {
		return java.util.List.copyOf(byId.values());
	}
}
