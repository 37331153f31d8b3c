/*
 * Stand-in for the Minecraft host class UniformInt: a whole number drawn evenly from a range, both
 * ends included. It holds only the members the mod calls.
 */
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider
{
	private final int minInclusive;
	private final int maxInclusive;

	private UniformInt(int minInclusive, int maxInclusive)
	{
		this.minInclusive = minInclusive;
		this.maxInclusive = maxInclusive;
	}

	public static UniformInt of(int minInclusive, int maxInclusive)
	{
		return new UniformInt(minInclusive, maxInclusive);
	}

	public int sample(RandomSource random)
	{
		return this.minInclusive + random.nextInt(this.maxInclusive - this.minInclusive + 1);
	}

	public int getMinValue()
	{
		return this.minInclusive;
	}

	public int getMaxValue()
	{
		return this.maxInclusive;
	}
}
