/*
 * Stand-in for the Minecraft host enum Rotation. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation
{
	NONE,
	CLOCKWISE_90,
	CLOCKWISE_180,
	COUNTERCLOCKWISE_90;

	public Direction rotate(Direction direction)
	{
		if (direction.getAxis() == Direction.Axis.Y) return direction;

		return switch (this)
		{
			case CLOCKWISE_90 -> direction.getClockWise();
			case CLOCKWISE_180 -> direction.getOpposite();
			case COUNTERCLOCKWISE_90 -> direction.getClockWise().getOpposite();
			default -> direction;
		};
	}
}
