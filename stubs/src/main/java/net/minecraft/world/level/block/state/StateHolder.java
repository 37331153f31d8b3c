/*
 * Stand-in for the Minecraft host class StateHolder: one combination of property values, linked
 * to the other states of its owner so that setValue gives back the one shared instance. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;
import java.util.ArrayList;
import java.util.List;

public abstract class StateHolder<O, S>
{
	protected final O owner;
	private final Map<Property<?>, Comparable<?>> values;
	private Map<Map<Property<?>, Comparable<?>>, S> states;

	protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values)
	{
		this.owner = owner;
		this.values = values;
	}

	void link(Map<Map<Property<?>, Comparable<?>>, S> states)
	{
		this.states = states;
	}

	public Collection<Property<?>> getProperties()
	{
		return this.values.keySet();
	}

	public boolean hasProperty(Property<?> property)
	{
		return this.values.containsKey(property);
	}

	public <T extends Comparable<T>> T getValue(Property<T> property)
	{
		Comparable<?> value = this.values.get(property);
		if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.owner);
		return property.getValueClass().cast(value);
	}

	public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value)
	{
		if (!this.values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.owner);
		if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.owner + ", it is not an allowed value");
		Map<Property<?>, Comparable<?>> key = new java.util.HashMap<>(this.values);
		key.put(property, value);
		return this.states.get(key);
	}

	@Override
	public String toString()
	{
		return this.owner + this.values.toString();
	}

	/**
	 * The state with the property moved on to its next value, wrapping after the last.
	 */
	public <T extends Comparable<T>> S cycle(Property<T> property)
	{
		List<T> values = new ArrayList<>(property.getPossibleValues());
		int index = values.indexOf(this.getValue(property));
		return this.setValue(property, values.get((index + 1) % values.size()));
	}
}
