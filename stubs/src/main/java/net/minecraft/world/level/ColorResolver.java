/*
 * Stand-in for the Minecraft host interface ColorResolver: a biome's tint at a position. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level;

import net.minecraft.world.level.biome.Biome;

public interface ColorResolver
{
	int getColor(Biome biome, double x, double z);
}
