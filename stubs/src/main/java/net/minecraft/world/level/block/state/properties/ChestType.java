/*
 * Stand-in for the Minecraft host enum ChestType. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum ChestType implements StringRepresentable
{
	SINGLE("single"),
	LEFT("left"),
	RIGHT("right");

	private final String name;

	private ChestType(String name)
	{
		this.name = name;
	}

	@Override
	public String getSerializedName()
	{
		return this.name;
	}
}
