/*
 * Stand-in for the Minecraft host enum Mirror. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror
{
	NONE,
	LEFT_RIGHT,
	FRONT_BACK;

	/**
	 * The turn that mirroring gives a thing facing the direction.
	 */
	public Rotation getRotation(Direction direction)
	{
		Direction.Axis axis = direction.getAxis();
		return (this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X) ? Rotation.CLOCKWISE_180 : Rotation.NONE;
	}
}
