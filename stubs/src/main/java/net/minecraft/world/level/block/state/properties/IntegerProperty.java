/*
 * Stand-in for the Minecraft host class IntegerProperty: a property over a range of whole
 * numbers. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegerProperty extends Property<Integer>
{
	private final List<Integer> values;

	protected IntegerProperty(String name, int min, int max)
	{
		super(name, Integer.class);
		List<Integer> values = new ArrayList<>();
		for (int i = min; i <= max; i++) values.add(i);
		this.values = List.copyOf(values);
	}

	public static IntegerProperty create(String name, int min, int max)
	{
		return new IntegerProperty(name, min, max);
	}

	@Override
	public Collection<Integer> getPossibleValues()
	{
		return this.values;
	}
}
