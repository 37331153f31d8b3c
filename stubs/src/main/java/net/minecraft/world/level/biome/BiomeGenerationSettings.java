/*
 * Stand-in for the Minecraft host class BiomeGenerationSettings: a biome's placed features, one
 * list for each decoration step in order. It holds only the members the biome modifiers' results
 * are read by.
 */
package net.minecraft.world.level.biome;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings
{
	public static final BiomeGenerationSettings EMPTY = new BiomeGenerationSettings(List.of());

	private final List<HolderSet<PlacedFeature>> features;

	public BiomeGenerationSettings(List<HolderSet<PlacedFeature>> features)
	{
		this.features = List.copyOf(features);
	}

	public List<HolderSet<PlacedFeature>> features()
	{
		return this.features;
	}
}
