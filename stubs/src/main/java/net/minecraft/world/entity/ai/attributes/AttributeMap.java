/*
 * Stand-in for the Minecraft host class AttributeMap: an entity's attribute instances. The
 * stand-in makes an instance the first time an attribute is asked for. It holds only the members
 * the mod calls.
 */
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap
{
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();

	public AttributeInstance getInstance(Holder<Attribute> attribute)
	{
		return this.attributes.computeIfAbsent(attribute, AttributeInstance::new);
	}

	public boolean hasAttribute(Holder<Attribute> attribute)
	{
		return this.attributes.containsKey(attribute);
	}

	public double getValue(Holder<Attribute> attribute)
	{
		return this.getInstance(attribute).getValue();
	}
}
