/*
 * A plain block whose only setup is the properties handed to Block.
 */
package com.valtefen.tdod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AlchemyBlockBlock extends Block {
	public AlchemyBlockBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
