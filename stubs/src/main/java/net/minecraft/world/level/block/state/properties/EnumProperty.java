/*
 * Stand-in for the Minecraft host class EnumProperty: a property over some or all constants of a
 * StringRepresentable enum. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T>
{
	private final List<T> values;

	protected EnumProperty(String name, Class<T> clazz, List<T> values)
	{
		super(name, clazz);
		this.values = List.copyOf(values);
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz)
	{
		return new EnumProperty<>(name, clazz, List.of(clazz.getEnumConstants()));
	}

	@SafeVarargs
	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, T... values)
	{
		return new EnumProperty<>(name, clazz, List.of(values));
	}

	@Override
	public Collection<T> getPossibleValues()
	{
		return this.values;
	}
}
