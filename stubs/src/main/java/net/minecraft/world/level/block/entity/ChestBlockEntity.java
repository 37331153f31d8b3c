/*
 * Stand-in for the Minecraft host class ChestBlockEntity: the block entity of a chest, with its
 * lid. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements LidBlockEntity
{
	private float openness;
	private int openCount;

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

	/**
	 * A player opens the chest; the count of players who hold it open goes up.
	 */
	public void startOpen(Player player)
	{
		this.openCount++;
	}

	public void stopOpen(Player player)
	{
		this.openCount = Math.max(0, this.openCount - 1);
	}

	/**
	 * How many players hold open the chest at the position; 0 where there is no chest.
	 */
	public static int getOpenCount(BlockGetter level, BlockPos pos)
	{
		return level.getBlockEntity(pos) instanceof ChestBlockEntity chest ? chest.openCount : 0;
	}
}
