/*
 * Stand-in for the Minecraft host enum Direction: the six faces with their axis and step. It
 * holds only the members the mod calls.
 */
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;
import net.minecraft.util.Mth;
import java.util.function.Predicate;
import java.util.Iterator;
import java.util.List;

public enum Direction implements StringRepresentable
{
	DOWN("down", Axis.Y, 0, -1, 0),
	UP("up", Axis.Y, 0, 1, 0),
	NORTH("north", Axis.Z, 0, 0, -1),
	SOUTH("south", Axis.Z, 0, 0, 1),
	WEST("west", Axis.X, -1, 0, 0),
	EAST("east", Axis.X, 1, 0, 0);

	private final String name;
	private final Axis axis;
	private final int stepX;
	private final int stepY;
	private final int stepZ;

	private Direction(String name, Axis axis, int stepX, int stepY, int stepZ)
	{
		this.name = name;
		this.axis = axis;
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
	}

	public Axis getAxis()
	{
		return this.axis;
	}

	public int getStepX()
	{
		return this.stepX;
	}

	public int getStepY()
	{
		return this.stepY;
	}

	public int getStepZ()
	{
		return this.stepZ;
	}

	public Direction getOpposite()
	{
		return switch (this)
		{
			case DOWN -> UP;
			case UP -> DOWN;
			case NORTH -> SOUTH;
			case SOUTH -> NORTH;
			case WEST -> EAST;
			case EAST -> WEST;
		};
	}

	/**
	 * The next horizontal direction turning clockwise seen from above.
	 */
	public Direction getClockWise()
	{
		return switch (this)
		{
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}

	@Override
	public String getSerializedName()
	{
		return this.name;
	}

	public enum Axis implements StringRepresentable
	{
		X,
		Y,
		Z;

		@Override
		public String getSerializedName()
		{
			return this.name().toLowerCase(java.util.Locale.ROOT);
		}

		public boolean isHorizontal()
		{
			return this != Y;
		}
	}

	/**
	 * The four horizontal directions or the two vertical ones.
	 */
	public enum Plane implements Iterable<Direction>, java.util.function.Predicate<Direction>
	{
		HORIZONTAL(NORTH, EAST, SOUTH, WEST),
		VERTICAL(UP, DOWN);

		private final Direction[] faces;

		Plane(Direction... faces)
		{
			this.faces = faces;
		}

		public Direction getRandomDirection(net.minecraft.util.RandomSource random)
		{
			return this.faces[random.nextInt(this.faces.length)];
		}

		@Override
		public java.util.Iterator<Direction> iterator()
		{
			return java.util.List.of(this.faces).iterator();
		}

		@Override
		public boolean test(Direction direction)
		{
			return direction != null && (direction.getAxis() == Axis.Y) == (this == VERTICAL);
		}
	}

	public String getName()
	{
		return this.name;
	}

	/**
	 * The face's index in the order down, up, north, south, west, east.
	 */
	public int get3DDataValue()
	{
		return this.ordinal();
	}

	/**
	 * The horizontal index: south 0, west 1, north 2, east 3; up and down have none (-1).
	 */
	public int get2DDataValue()
	{
		return switch (this)
		{
			case SOUTH -> 0;
			case WEST -> 1;
			case NORTH -> 2;
			case EAST -> 3;
			default -> -1;
		};
	}

	/**
	 * The horizontal direction a yaw in degrees faces; 0 is south, 90 west.
	 */
	public static Direction fromYRot(double angle)
	{
		Direction[] horizontal = { SOUTH, WEST, NORTH, EAST };
		return horizontal[Mth.floor(angle / 90.0D + 0.5D) & 3];
	}

	/**
	 * The next horizontal direction turning counter-clockwise seen from above.
	 */
	public Direction getCounterClockWise()
	{
		return this.getClockWise().getOpposite();
	}

	public static Direction byName(String name)
	{
		for (Direction direction : values()) if (direction.name.equals(name)) return direction;
		return null;
	}
}
