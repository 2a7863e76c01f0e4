/*
 * Holds the mod's block register under the the_dream_of_dragon namespace, with one entry,
 * alchemy_block, whose supplier builds an AlchemyBlockBlock when registration runs.
 */
package com.valtefen.tdod.init;

import com.valtefen.tdod.block.AlchemyBlockBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheDreamOfDragonModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS,
			"the_dream_of_dragon");
	public static final RegistryObject<Block> ALCHEMY_BLOCK = REGISTRY.register("alchemy_block",
			() -> new AlchemyBlockBlock());

}
