/*
 * Stand-in for the Minecraft host class Property: a named block state property with its possible
 * values. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>>
{
	private final String name;
	private final Class<T> clazz;

	protected Property(String name, Class<T> clazz)
	{
		this.name = name;
		this.clazz = clazz;
	}

	public String getName()
	{
		return this.name;
	}

	public Class<T> getValueClass()
	{
		return this.clazz;
	}

	public abstract Collection<T> getPossibleValues();

	@Override
	public String toString()
	{
		return this.name;
	}
}
