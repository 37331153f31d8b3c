/*
 * Stand-in for the Minecraft host record UniformGenerator: a number drawn evenly between two
 * bounds. It holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record UniformGenerator(NumberProvider min, NumberProvider max) implements NumberProvider
{
	public static UniformGenerator between(float min, float max)
	{
		return new UniformGenerator(ConstantValue.exactly(min), ConstantValue.exactly(max));
	}

	@Override
	public float getFloat(RandomSource random)
	{
		float low = this.min.getFloat(random);
		float high = this.max.getFloat(random);
		return low >= high ? low : low + random.nextFloat() * (high - low);
	}
}
