/*
 * Chooses which small decorative features a biome gets from its category and climate. The
 * configured and placed features are built once, in static initializers, from registry entries and
 * the doodad config's attempt and chance values. getFeaturesFor then builds a fresh list from
 * those objects on every call. NETHER and THEEND categories get only the burnium or endimium
 * doodad, each behind a config flag. Every other category always gets stones, plus sticks in
 * wooded categories and bones in hot, dry climates.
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

public class GenDoodads extends WorldGenerator
{
	private static final Menu_Generator.SubMenu_Doodads config = Configuration.GENERATOR.DOODADS;

	private static final ConfiguredFeature<NoneFeatureConfiguration, ?> CONFIGURED_BURNIUM = buildConfiguredFeature("terraqueous:burnium", WorldGenRegistry.FEATURE_BURNIUM_DOODAD.get());
	private static final ConfiguredFeature<NoneFeatureConfiguration, ?> CONFIGURED_ENDIMIUM = buildConfiguredFeature("terraqueous:endimium", WorldGenRegistry.FEATURE_ENDIMIUM_DOODAD.get());
	private static final ConfiguredFeature<NoneFeatureConfiguration, ?> CONFIGURED_STICK = buildConfiguredFeature("terraqueous:stick", WorldGenRegistry.FEATURE_STICK_DOODAD.get());
	private static final ConfiguredFeature<NoneFeatureConfiguration, ?> CONFIGURED_STONE = buildConfiguredFeature("terraqueous:stone", WorldGenRegistry.FEATURE_STONE_DOODAD.get());
	private static final ConfiguredFeature<NoneFeatureConfiguration, ?> CONFIGURED_BONE = buildConfiguredFeature("terraqueous:bone", WorldGenRegistry.FEATURE_BONE_DOODAD.get());

	/**
	 * Each placed feature wraps a configured field above and must stay declared below it, since
	 * static fields initialize in textual order. Attempts and chance are read from the config only
	 * here, once, so later config changes do not reach these objects.
	 */
	private static final PlacedFeature FEATURE_BURNIUM_DOODAD = buildPlacedFeature("terraqueous:burnium", CONFIGURED_BURNIUM, config.attempts_Burnium.get(), config.chance_Burnium.get());
	private static final PlacedFeature FEATURE_ENDIMIUM_DOODAD = buildPlacedFeature("terraqueous:endimium", CONFIGURED_ENDIMIUM, config.attempts_Endimium.get(), config.chance_Endimium.get());
	private static final PlacedFeature FEATURE_STICK_DOODAD = buildPlacedFeature("terraqueous:stick", CONFIGURED_STICK, config.attempts_Stick.get(), config.chance_Stick.get());
	private static final PlacedFeature FEATURE_STONE_DOODAD = buildPlacedFeature("terraqueous:stone", CONFIGURED_STONE, config.attempts_Stone.get(), config.chance_Stone.get(), false);
	private static final PlacedFeature FEATURE_BONE_DOODAD = buildPlacedFeature("terraqueous:bone", CONFIGURED_BONE, config.attempts_Bone.get(), config.chance_Bone.get());

	/**
	 * Has no body: calling it triggers this class's static initialization, so every feature above
	 * is built at that moment rather than on the first getFeaturesFor call.
	 */
	static void prep()
	{
	}

	static List<PlacedFeature> getFeaturesFor(BiomeCategory category, ClimateSettings climate)
	{
		List<PlacedFeature> list = new ArrayList<>();

		// Unlike the attempt and chance values, the generate flags are read on every call.
		if (config.generate_Burnium.get() && category == BiomeCategory.NETHER)
			list.add(FEATURE_BURNIUM_DOODAD);

		if (config.generate_Endimium.get() && category == BiomeCategory.THEEND)
			list.add(FEATURE_ENDIMIUM_DOODAD);

		// Stone is added for every category other than NETHER and THEEND, with no config flag
		// checked. For example, a PLAINS category with temperature 2.0 and downfall 0.0 gets stone
		// and bone but no stick. A NETHER category with burnium disabled returns an empty list.
		if (category != BiomeCategory.NETHER && category != BiomeCategory.THEEND)
		{
			list.add(FEATURE_STONE_DOODAD);

			if (category == BiomeCategory.JUNGLE || category == BiomeCategory.FOREST || category == BiomeCategory.TAIGA)
				list.add(FEATURE_STICK_DOODAD);

			if (BiomeHelper.isHot(climate) && BiomeHelper.isDry(climate))
				list.add(FEATURE_BONE_DOODAD);
		}

		return list;
	}
}
