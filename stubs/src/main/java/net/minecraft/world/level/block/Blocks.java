// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
	/**
	 * Every entry is a plain Block; the game gives air, fire and command blocks their own classes
	 * (AirBlock, FireBlock, CommandBlock).
	 */
	public static final Block f_50016_ = register("air", Properties.m_284310_().air());
	public static final Block f_50069_ = register("stone", Properties.m_284310_());
	public static final Block f_50440_ = register("grass_block", Properties.m_284310_());
	public static final Block f_50493_ = register("dirt", Properties.m_284310_());
	public static final Block f_50752_ = register("bedrock", Properties.m_284310_());
	public static final Block f_50080_ = register("obsidian", Properties.m_284310_());
	public static final Block f_50083_ = register("fire", Properties.m_284310_().notSolid());
	public static final Block f_152550_ = register("deepslate", Properties.m_284310_());
	public static final Block f_50272_ = register("command_block", Properties.m_284310_());
	public static final Block f_50447_ = register("repeating_command_block", Properties.m_284310_());
	public static final Block f_50448_ = register("chain_command_block", Properties.m_284310_());

	private static Block register(String name, Properties properties) {
		return BuiltInRegistries.f_256975_.register(new ResourceLocation(name), new Block(properties));
	}
}
