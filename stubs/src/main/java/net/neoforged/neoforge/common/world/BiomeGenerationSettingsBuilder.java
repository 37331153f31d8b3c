/*
 * Stand-in for the NeoForge class BiomeGenerationSettingsBuilder: the placed features of a biome,
 * by decoration step. It holds only the members the mod calls and NeoForge's biome modification
 * builds the settings with.
 */
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettingsBuilder
{
	private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

	public BiomeGenerationSettingsBuilder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature)
	{
		this.getFeatures(step).add(feature);
		return this;
	}

	public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step)
	{
		return this.features.computeIfAbsent(step, s -> new ArrayList<>());
	}

	/**
	 * The settings with the features added, one list for each step in order.
	 */
	public BiomeGenerationSettings build()
	{
		List<HolderSet<PlacedFeature>> features = new ArrayList<>();
		for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) features.add(HolderSet.direct(this.getFeatures(step)));
		return new BiomeGenerationSettings(features);
	}
}
