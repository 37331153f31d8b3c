/*
 * Stand-in for the Minecraft host interface NumberProvider: a number a loot roll draws. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public interface NumberProvider
{
	float getFloat(RandomSource random);

	default int getInt(RandomSource random)
	{
		return Math.round(this.getFloat(random));
	}
}
