package dallelin.terraqueous.common.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Settings of the clouds feature: the block count range of each cloud type and the weights with
 * which a placement picks light, dense, storm or no cloud.
 */
public record ConfigurationClouds(int lightMin, int lightMax, int denseMin, int denseMax, int stormMin, int stormMax, int weightLight, int weightDense, int weightStorm, int weightNone) implements FeatureConfiguration
{
	/**
	 * Every field is required. Counts and weights may be 0; FeatureClouds swaps a reversed range
	 * and raises weights below 1 to 1.
	 */
	public static final Codec<ConfigurationClouds> CODEC = RecordCodecBuilder.create((instance) ->
	{
		return instance.group(
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("light_min").forGetter(ConfigurationClouds::lightMin),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("light_max").forGetter(ConfigurationClouds::lightMax),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("dense_min").forGetter(ConfigurationClouds::denseMin),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("dense_max").forGetter(ConfigurationClouds::denseMax),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("storm_min").forGetter(ConfigurationClouds::stormMin),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("storm_max").forGetter(ConfigurationClouds::stormMax),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("weight_light").forGetter(ConfigurationClouds::weightLight),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("weight_dense").forGetter(ConfigurationClouds::weightDense),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("weight_storm").forGetter(ConfigurationClouds::weightStorm),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("weight_none").forGetter(ConfigurationClouds::weightNone)
				)
				.apply(instance, ConfigurationClouds::new);
	});
}
