/*
 * Stand-in for the Minecraft host class Attribute: a kind of value entities carry, with its
 * default and its translation key. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.attributes;

public class Attribute
{
	private final double defaultValue;
	private final String descriptionId;

	protected Attribute(String descriptionId, double defaultValue)
	{
		this.defaultValue = defaultValue;
		this.descriptionId = descriptionId;
	}

	public double getDefaultValue()
	{
		return this.defaultValue;
	}

	public String getDescriptionId()
	{
		return this.descriptionId;
	}

	public double sanitizeValue(double value)
	{
		return value;
	}
}
