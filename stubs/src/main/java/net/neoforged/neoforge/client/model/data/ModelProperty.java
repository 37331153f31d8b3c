/*
 * Stand-in for the NeoForge class ModelProperty: a key of model data, with an optional check on
 * the values it accepts. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.client.model.data;

import java.util.function.Predicate;

public class ModelProperty<T> implements Predicate<T>
{
	private final Predicate<T> predicate;

	public ModelProperty()
	{
		this(value -> true);
	}

	public ModelProperty(Predicate<T> predicate)
	{
		this.predicate = predicate;
	}

	@Override
	public boolean test(T value)
	{
		return this.predicate.test(value);
	}
}
