/*
 * Stand-in for the NeoForge class BiomeGenerationSettingsBuilder: the placed features of a biome,
 * by decoration step. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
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
}
