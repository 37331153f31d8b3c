/*
 * Stand-in for the Minecraft host class BooleanProperty. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class BooleanProperty extends Property<Boolean>
{
	private static final List<Boolean> VALUES = List.of(true, false);

	protected BooleanProperty(String name)
	{
		super(name, Boolean.class);
	}

	public static BooleanProperty create(String name)
	{
		return new BooleanProperty(name);
	}

	@Override
	public Collection<Boolean> getPossibleValues()
	{
		return VALUES;
	}
}
