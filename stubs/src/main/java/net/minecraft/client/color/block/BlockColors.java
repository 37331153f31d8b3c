/*
 * Stand-in for the Minecraft client class BlockColors: the tint colour registered for each block.
 * It holds only the members the mod calls.
 */
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors
{
	private final Map<Block, BlockColor> blockColors = new HashMap<>();

	public void register(BlockColor blockColor, Block... blocks)
	{
		for (Block block : blocks) this.blockColors.put(block, blockColor);
	}

	/**
	 * -1, no tint, for a block with no colour registered.
	 */
	public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex)
	{
		BlockColor blockColor = this.blockColors.get(state.getBlock());
		return blockColor == null ? -1 : blockColor.getColor(state, level, pos, tintIndex);
	}
}
