/*
 * Stand-in for the Minecraft host class StateDefinition: builds every state of an owner from its
 * properties. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>>
{
	private final ImmutableList<S> states;

	private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory)
	{
		List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
		combinations.add(new LinkedHashMap<>());
		for (Property<?> property : properties)
		{
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> combination : combinations)
			{
				for (Comparable<?> value : property.getPossibleValues())
				{
					Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(combination);
					values.put(property, value);
					next.add(values);
				}
			}
			combinations = next;
		}

		Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
		ImmutableList.Builder<S> all = ImmutableList.builder();
		for (Map<Property<?>, Comparable<?>> values : combinations)
		{
			S state = factory.create(owner, values);
			byValues.put(new HashMap<>(values), state);
			all.add(state);
		}
		this.states = all.build();
		for (S state : this.states) state.link(byValues);
	}

	public ImmutableList<S> getPossibleStates()
	{
		return this.states;
	}

	public S any()
	{
		return this.states.get(0);
	}

	public interface Factory<O, S>
	{
		S create(O owner, Map<Property<?>, Comparable<?>> values);
	}

	public static class Builder<O, S extends StateHolder<O, S>>
	{
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner)
		{
			this.owner = owner;
		}

		public Builder<O, S> add(Property<?>... properties)
		{
			for (Property<?> property : properties)
			{
				// Only a repeat of the same property is rejected here, while Minecraft also
				// rejects badly formed names and properties with one or fewer values.
				if (this.properties.contains(property)) throw new IllegalArgumentException(this.owner + " has the property " + property + " twice");
				this.properties.add(property);
			}
			return this;
		}

		public StateDefinition<O, S> create(Factory<O, S> factory)
		{
			return new StateDefinition<>(this.owner, this.properties, factory);
		}
	}
}
