/*
 * Stand-in for the Minecraft host class BlockPos: an integer position. It holds only the members
 * the mod calls.
 */
package net.minecraft.core;

import java.util.Objects;
import java.util.stream.Stream;
import net.minecraft.util.Mth;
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
	 * This position as one that cannot change; a plain BlockPos is that already.
	 */
	public BlockPos immutable()
	{
		return this;
	}

	/**
	 * A position whose coordinates can be set and moved in place.
	 */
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

		public MutableBlockPos setX(int x)
		{
			this.mx = x;
			return this;
		}

		public MutableBlockPos setY(int y)
		{
			this.my = y;
			return this;
		}

		public MutableBlockPos setZ(int z)
		{
			this.mz = z;
			return this;
		}

		public MutableBlockPos move(Direction direction)
		{
			return this.set(this.mx + direction.getStepX(), this.my + direction.getStepY(), this.mz + direction.getStepZ());
		}

		@Override
		public BlockPos immutable()
		{
			return new BlockPos(this.mx, this.my, this.mz);
		}

		public MutableBlockPos setWithOffset(BlockPos pos, Direction direction)
		{
			return this.set(pos.getX() + direction.getStepX(), pos.getY() + direction.getStepY(), pos.getZ() + direction.getStepZ());
		}

		public MutableBlockPos move(int x, int y, int z)
		{
			return this.set(this.mx + x, this.my + y, this.mz + z);
		}
	}

	/**
	 * Every position in the box between the two corners, x fastest, then y, then z.
	 */
	public static Iterable<BlockPos> betweenClosed(BlockPos first, BlockPos second)
	{
		java.util.List<BlockPos> list = new java.util.ArrayList<>();
		for (int z = Math.min(first.getZ(), second.getZ()); z <= Math.max(first.getZ(), second.getZ()); z++)
			for (int y = Math.min(first.getY(), second.getY()); y <= Math.max(first.getY(), second.getY()); y++)
				for (int x = Math.min(first.getX(), second.getX()); x <= Math.max(first.getX(), second.getX()); x++)
					list.add(new BlockPos(x, y, z));
		return list;
	}

	/**
	 * The position packed into a long as the game sends it: 26 bits of x, 26 of z, 12 of y.
	 */
	public long asLong()
	{
		return ((long) this.getX() & 0x3FFFFFFL) << 38 | ((long) this.getZ() & 0x3FFFFFFL) << 12 | ((long) this.getY() & 0xFFFL);
	}

	public static BlockPos of(long packed)
	{
		return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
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

	public static BlockPos containing(double x, double y, double z)
	{
		return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
	}

	public BlockPos above(int distance)
	{
		return this.offset(0, distance, 0);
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
}
