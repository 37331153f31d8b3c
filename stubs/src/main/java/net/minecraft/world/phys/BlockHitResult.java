/*
 * Stand-in for the Minecraft host class BlockHitResult: the block and face a ray hit. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult
{
	private final Direction direction;
	private final BlockPos blockPos;
	private final boolean miss;

	public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside)
	{
		this(false, location, direction, blockPos);
	}

	private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos blockPos)
	{
		super(location);
		this.miss = miss;
		this.direction = direction;
		this.blockPos = blockPos;
	}

	public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos blockPos)
	{
		return new BlockHitResult(true, location, direction, blockPos);
	}

	public BlockPos getBlockPos()
	{
		return this.blockPos;
	}

	public Direction getDirection()
	{
		return this.direction;
	}

	@Override
	public Type getType()
	{
		return this.miss ? Type.MISS : Type.BLOCK;
	}
}
