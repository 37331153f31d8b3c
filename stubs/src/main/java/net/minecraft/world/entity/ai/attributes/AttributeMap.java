/*
 * Stand-in for the Minecraft host class AttributeMap: an entity's attribute instances, made the
 * first time they are asked for from the attributes its type has; null for one it lacks. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap
{
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
	private final AttributeSupplier supplier;

	public AttributeMap(AttributeSupplier supplier)
	{
		this.supplier = supplier;
	}

	public AttributeInstance getInstance(Holder<Attribute> attribute)
	{
		return this.attributes.computeIfAbsent(attribute, this.supplier::createInstance);
	}

	public boolean hasAttribute(Holder<Attribute> attribute)
	{
		return this.attributes.get(attribute) != null || this.supplier.hasAttribute(attribute);
	}

	public double getValue(Holder<Attribute> attribute)
	{
		return this.getInstance(attribute).getValue();
	}
}
