/*
 * Stand-in for the Minecraft host class RangedAttribute: an attribute kept between a minimum and
 * a maximum. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute
{
	private final double minValue;
	private final double maxValue;

	public RangedAttribute(String descriptionId, double defaultValue, double min, double max)
	{
		super(descriptionId, defaultValue);
		this.minValue = min;
		this.maxValue = max;
	}

	public double getMinValue()
	{
		return this.minValue;
	}

	public double getMaxValue()
	{
		return this.maxValue;
	}

	@Override
	public double sanitizeValue(double value)
	{
		return Double.isNaN(value) ? this.minValue : Math.clamp(value, this.minValue, this.maxValue);
	}
}
