/*
 * Stand-in for the NeoForge class ModelData: the values a block hands to its model, keyed by
 * ModelProperty. It keeps what its builder was given and holds only the members the mod calls.
 */
package net.neoforged.neoforge.client.model.data;

import java.util.HashMap;
import java.util.Map;

public final class ModelData
{
	public static final ModelData EMPTY = ModelData.builder().build();

	private final Map<ModelProperty<?>, Object> properties;

	private ModelData(Map<ModelProperty<?>, Object> properties)
	{
		this.properties = properties;
	}

	public boolean has(ModelProperty<?> property)
	{
		return this.properties.containsKey(property);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(ModelProperty<T> property)
	{
		return (T) this.properties.get(property);
	}

	public static Builder builder()
	{
		return new Builder();
	}

	public static final class Builder
	{
		private final Map<ModelProperty<?>, Object> properties = new HashMap<>();

		private Builder()
		{
		}

		public <T> Builder with(ModelProperty<T> property, T value)
		{
			if (!property.test(value)) throw new IllegalArgumentException("The provided value is invalid for this property.");
			this.properties.put(property, value);
			return this;
		}

		public ModelData build()
		{
			return new ModelData(Map.copyOf(this.properties));
		}
	}
}
