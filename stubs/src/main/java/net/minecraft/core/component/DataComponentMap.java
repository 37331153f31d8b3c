/*
 * Stand-in for the Minecraft host interface DataComponentMap: components by their type, as a
 * block entity gives them to its block's drops. It holds only the members the mod and the loot
 * tables' functions call.
 */
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public interface DataComponentMap
{
	<T> T get(DataComponentType<? extends T> type);

	static Builder builder()
	{
		return new Builder();
	}

	class Builder
	{
		private final Map<DataComponentType<?>, Object> components = new HashMap<>();

		/**
		 * A null value takes the type out.
		 */
		public <T> Builder set(DataComponentType<T> type, T value)
		{
			if (value == null) this.components.remove(type);
			else this.components.put(type, value);
			return this;
		}

		@SuppressWarnings("unchecked")
		public DataComponentMap build()
		{
			Map<DataComponentType<?>, Object> components = Map.copyOf(this.components);
			return new DataComponentMap()
			{
				@Override
				public <T> T get(DataComponentType<? extends T> type)
				{
					return (T) components.get(type);
				}
			};
		}
	}
}
