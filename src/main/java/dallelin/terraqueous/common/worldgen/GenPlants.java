/*
 * Chooses which plant features a biome gets: pineapples in jungles and prickly pears in hot, dry
 * climates, each behind its own config flag. Both placed features are built once at class
 * initialization from registry entries and the configured attempts and chance. getFeaturesFor
 * returns a new list drawn from them on each call.
 */
package dallelin.terraqueous.common.worldgen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.biome.Biome.BiomeCategory;
import net.minecraft.world.level.biome.Biome.ClimateSettings;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Configuration.Menu_Generator;

public class GenPlants extends WorldGenerator
{
	private static final Menu_Generator.SubMenu_Plants config = Configuration.GENERATOR.PLANTS;

	private static final ConfiguredFeature<NoneFeatureConfiguration, ?> CONFIGURED_PRICKLYPEAR = buildConfiguredFeature("terraqueous:cactuspear", WorldGenRegistry.FEATURE_PRICKLYPEAR_PLANT.get());
	private static final ConfiguredFeature<NoneFeatureConfiguration, ?> CONFIGURED_PINEAPPLE = buildConfiguredFeature("terraqueous:pineapple", WorldGenRegistry.FEATURE_PINEAPPLE_PLANT.get());

	private static final PlacedFeature FEATURE_PRICKLYPEAR_PLANT = buildPlacedFeature("terraqueous:cactuspear", CONFIGURED_PRICKLYPEAR, config.attempts_CactusPear.get(), config.chance_CactusPear.get());
	private static final PlacedFeature FEATURE_PINEAPPLE_PLANT = buildPlacedFeature("terraqueous:pineapple", CONFIGURED_PINEAPPLE, config.attempts_Pineapple.get(), config.chance_Pineapple.get());

	/**
	 * Calling this bodiless method only triggers static initialization, which builds both placed
	 * features.
	 */
	static void prep()
	{
	}

	static List<PlacedFeature> getFeaturesFor(BiomeCategory category, ClimateSettings climate)
	{
		List<PlacedFeature> list = new ArrayList<>();

		if (config.generate_Pineapple.get() && category == BiomeCategory.JUNGLE)
			list.add(FEATURE_PINEAPPLE_PLANT);

		// There is no category check here, so any category qualifies, NETHER and THEEND included.
		// For example, temperature 2.0 with downfall 0.0 adds the prickly pear, and a JUNGLE
		// category with those values gets both plants.
		if (config.generate_CactusPear.get() && BiomeHelper.isHot(climate) && BiomeHelper.isDry(climate))
			list.add(FEATURE_PRICKLYPEAR_PLANT);

		return list;
	}
}
