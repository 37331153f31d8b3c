/*
 * Stand-in for the Minecraft host enum DoubleBlockHalf: the upper or lower half of a block two
 * high, such as a door. It holds only the members the stand-in's door and the loot tables read.
 */
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum DoubleBlockHalf implements StringRepresentable
{
	UPPER("upper"),
	LOWER("lower");

	private final String name;

	private DoubleBlockHalf(String name)
	{
		this.name = name;
	}

	@Override
	public String getSerializedName()
	{
		return this.name;
	}
}
