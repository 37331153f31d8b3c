/*
 * Stand-in for the Minecraft host class IntProvider. It holds only the members the mod calls.
 */
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider
{

	public abstract int sample(RandomSource random);
}
