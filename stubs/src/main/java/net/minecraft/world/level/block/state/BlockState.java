// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class BlockState {
	private final Block block;
	private final BlockBehaviour.Properties properties;

	public BlockState(Block block, BlockBehaviour.Properties properties) {
		this.block = block;
		this.properties = properties;
	}

	public Block m_60734_() {
		return block;
	}

	public boolean m_60795_() {
		return properties.air;
	}

	public boolean m_280296_() {
		return properties.solid;
	}

	/** Experience and drops after breaking: item drops are not rebuilt in the stand-in. */
	public void m_222967_(ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.f_256975_.m_7981_(block));
	}
}
