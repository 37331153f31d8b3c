/*
 * Stand-in for the Minecraft host record ConstantValue: a number that is always the same. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record ConstantValue(float value) implements NumberProvider
{
	public static ConstantValue exactly(float value)
	{
		return new ConstantValue(value);
	}

	@Override
	public float getFloat(RandomSource random)
	{
		return this.value;
	}
}
