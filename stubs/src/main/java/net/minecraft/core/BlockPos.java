/*
 * Stand-in for the Minecraft host class BlockPos: an integer position. It holds only the members
 * the mod calls.
 */
package net.minecraft.core;

import java.util.Objects;
import net.minecraft.world.phys.Vec3;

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

	public BlockPos relative(Direction direction, int distance)
	{
		return this.offset(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);
	}

	/**
	 * Whether the centre of this block lies closer than the distance to the point.
	 */
	public boolean closerToCenterThan(Vec3 point, double distance)
	{
		double dx = this.getX() + 0.5D - point.x;
		double dy = this.getY() + 0.5D - point.y;
		double dz = this.getZ() + 0.5D - point.z;
		return dx * dx + dy * dy + dz * dz < distance * distance;
	}

	public static class MutableBlockPos extends BlockPos
	{
		private int mx;
		private int my;
		private int mz;

		public MutableBlockPos()
		{
			this(0, 0, 0);
		}

		public MutableBlockPos(int x, int y, int z)
		{
			super(0, 0, 0);
			this.mx = x;
			this.my = y;
			this.mz = z;
		}

		@Override
		public int getX()
		{
			return this.mx;
		}

		@Override
		public int getY()
		{
			return this.my;
		}

		@Override
		public int getZ()
		{
			return this.mz;
		}

		public MutableBlockPos set(int x, int y, int z)
		{
			this.mx = x;
			this.my = y;
			this.mz = z;
			return this;
		}

		public MutableBlockPos set(BlockPos pos)
		{
			return this.set(pos.getX(), pos.getY(), pos.getZ());
		}

		public MutableBlockPos setWithOffset(BlockPos pos, Direction direction)
		{
			return this.set(pos.getX() + direction.getStepX(), pos.getY() + direction.getStepY(), pos.getZ() + direction.getStepZ());
		}

		public MutableBlockPos move(int x, int y, int z)
		{
			return this.set(this.mx + x, this.my + y, this.mz + z);
		}

		public MutableBlockPos move(Direction direction)
		{
			return this.move(direction.getStepX(), direction.getStepY(), direction.getStepZ());
		}
	}
}
