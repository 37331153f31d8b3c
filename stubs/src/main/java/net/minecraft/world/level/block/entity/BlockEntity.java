/*
 * Stand-in for the Minecraft host class BlockEntity: its type, position, block state and level.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity
{
	private final BlockEntityType<?> type;
	protected final BlockPos worldPosition;
	private BlockState blockState;
	protected Level level;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState)
	{
		this.type = type;
		this.worldPosition = pos;
		this.blockState = blockState;
	}

	public BlockEntityType<?> getType()
	{
		return this.type;
	}

	public BlockPos getBlockPos()
	{
		return this.worldPosition;
	}

	public BlockState getBlockState()
	{
		return this.blockState;
	}

	public Level getLevel()
	{
		return this.level;
	}

	public void setLevel(Level level)
	{
		this.level = level;
	}
}
