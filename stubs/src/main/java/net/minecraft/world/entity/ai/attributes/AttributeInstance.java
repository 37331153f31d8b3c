/*
 * Stand-in for the Minecraft host class AttributeInstance: one entity's value of one attribute,
 * its base value sanitised by the attribute. The stand-in keeps no modifiers. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance
{
	private final Holder<Attribute> attribute;
	private double baseValue;

	public AttributeInstance(Holder<Attribute> attribute)
	{
		this.attribute = attribute;
		this.baseValue = attribute.value().getDefaultValue();
	}

	public Holder<Attribute> getAttribute()
	{
		return this.attribute;
	}

	public double getBaseValue()
	{
		return this.baseValue;
	}

	public void setBaseValue(double baseValue)
	{
		this.baseValue = baseValue;
	}

	public double getValue()
	{
		return this.attribute.value().sanitizeValue(this.baseValue);
	}
}
