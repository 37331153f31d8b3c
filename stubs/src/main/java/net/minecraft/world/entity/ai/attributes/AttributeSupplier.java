/*
 * Stand-in for the Minecraft host class AttributeSupplier: the attributes an entity type has, with
 * their base values. It holds only the members the host and the mod call.
 */
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier
{
	private final Map<Holder<Attribute>, Double> instances;

	AttributeSupplier(Map<Holder<Attribute>, Double> instances)
	{
		this.instances = Map.copyOf(instances);
	}

	public boolean hasAttribute(Holder<Attribute> attribute)
	{
		return this.instances.containsKey(attribute);
	}

	/**
	 * A new instance of the attribute at the type's base value, or null when the type lacks it.
	 */
	AttributeInstance createInstance(Holder<Attribute> attribute)
	{
		if (!this.hasAttribute(attribute)) return null;
		AttributeInstance instance = new AttributeInstance(attribute);
		instance.setBaseValue(this.instances.get(attribute));
		return instance;
	}

	public static AttributeSupplier.Builder builder()
	{
		return new AttributeSupplier.Builder();
	}

	public static class Builder
	{
		private final Map<Holder<Attribute>, Double> builder = new LinkedHashMap<>();

		public Builder()
		{
		}

		public Builder(AttributeSupplier supplier)
		{
			this.builder.putAll(supplier.instances);
		}

		public Builder add(Holder<Attribute> attribute)
		{
			return this.add(attribute, attribute.value().getDefaultValue());
		}

		public Builder add(Holder<Attribute> attribute, double value)
		{
			this.builder.put(attribute, value);
			return this;
		}

		public AttributeSupplier build()
		{
			return new AttributeSupplier(this.builder);
		}
	}
}
