// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** The registries, in the order the host fires them: blocks, items, then the rest. */
public class BuiltInRegistries {
	public static final Registry<Block> f_256975_ = new Registry<>(Registries.f_256747_);
	public static final Registry<Item> f_257033_ = new Registry<>(Registries.f_256913_);
	public static final Registry<MenuType<?>> f_256818_ = new Registry<>(Registries.f_256798_);
	public static final Registry<Attribute> f_256951_ = new Registry<>(Registries.f_256728_);
	public static final Registry<CreativeModeTab> f_279662_ = new Registry<>(Registries.f_279569_);
	public static final List<Registry<?>> ALL = List.of(f_256975_, f_257033_, f_256818_, f_256951_, f_279662_);

	@SuppressWarnings("unchecked")
	public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
		return (Registry<T>) ALL.stream().filter(r -> r.getRegistryKey() == key).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("No registry " + key));
	}
}
