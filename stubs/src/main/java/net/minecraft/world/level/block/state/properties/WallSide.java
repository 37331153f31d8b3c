/*
 * Stand-in for the Minecraft host enum WallSide. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum WallSide implements StringRepresentable
{
	NONE("none"),
	LOW("low"),
	TALL("tall");

	private final String name;

	private WallSide(String name)
	{
		this.name = name;
	}

	@Override
	public String getSerializedName()
	{
		return this.name;
	}
}
