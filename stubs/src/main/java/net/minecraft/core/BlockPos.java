/*
 * Stand-in for the Minecraft host class BlockPos: an integer position. It holds only the members
 * the mod calls.
 */
package net.minecraft.core;

import java.util.Objects;
import java.util.stream.Stream;

public class BlockPos
{
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX()
	{
		return this.x;
	}

	public int getY()
	{
		return this.y;
	}

	public int getZ()
	{
		return this.z;
	}

	public BlockPos offset(int x, int y, int z)
	{
		return new BlockPos(this.getX() + x, this.getY() + y, this.getZ() + z);
	}

	public BlockPos relative(Direction direction)
	{
		return this.offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
	}

	public BlockPos above()
	{
		return this.relative(Direction.UP);
	}

	public BlockPos below()
	{
		return this.relative(Direction.DOWN);
	}

	public BlockPos north()
	{
		return this.relative(Direction.NORTH);
	}

	public BlockPos south()
	{
		return this.relative(Direction.SOUTH);
	}

	public BlockPos west()
	{
		return this.relative(Direction.WEST);
	}

	public BlockPos east()
	{
		return this.relative(Direction.EAST);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof BlockPos pos && pos.getX() == this.getX() && pos.getY() == this.getY() && pos.getZ() == this.getZ();
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.getX(), this.getY(), this.getZ());
	}

	@Override
	public String toString()
	{
		return "BlockPos{x=" + this.getX() + ", y=" + this.getY() + ", z=" + this.getZ() + "}";
	}

	/**
	 * Every position in the box between the two corners, both included, x fastest, then y, then z.
	 */
	public static Stream<BlockPos> betweenClosedStream(BlockPos first, BlockPos second)
	{
		int minX = Math.min(first.getX(), second.getX());
		int minY = Math.min(first.getY(), second.getY());
		int minZ = Math.min(first.getZ(), second.getZ());
		int maxX = Math.max(first.getX(), second.getX());
		int maxY = Math.max(first.getY(), second.getY());
		int maxZ = Math.max(first.getZ(), second.getZ());
		Stream.Builder<BlockPos> positions = Stream.builder();
		for (int z = minZ; z <= maxZ; z++)
			for (int y = minY; y <= maxY; y++)
				for (int x = minX; x <= maxX; x++)
					positions.add(new BlockPos(x, y, z));
		return positions.build();
	}

	/**
	 * The squared distance from the centre of this block to the point.
	 */
	public double distToCenterSqr(double x, double y, double z)
	{
		double dx = this.getX() + 0.5D - x;
		double dy = this.getY() + 0.5D - y;
		double dz = this.getZ() + 0.5D - z;
		return dx * dx + dy * dy + dz * dz;
	}
}
