/*
 * Stand-in for the Minecraft host class ChestBlockEntity: the block entity of a chest, with its
 * lid. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements LidBlockEntity
{
	private float openness;

	public ChestBlockEntity(BlockPos pos, BlockState state)
	{
		this(BlockEntityType.CHEST, pos, state);
	}

	protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
	{
		super(type, pos, state);
	}

	/**
	 * How far the lid is open, from 0 shut to 1 open; the stand-in keeps the lid where it is set.
	 */
	@Override
	public float getOpenNess(float partialTicks)
	{
		return this.openness;
	}

	public void setOpenNess(float openness)
	{
		this.openness = openness;
	}
}
