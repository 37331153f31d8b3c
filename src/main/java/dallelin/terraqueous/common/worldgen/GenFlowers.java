/*
 * Adds flower patches to a biome according to its category. Each flower list is resolved from the
 * block registry at class initialization. It is wrapped in a random patch feature whose block
 * comes from a noise provider over that list, then placed with the config's attempt count and
 * chance. Each category has two placed variants, one with its own list and one with every flower,
 * and both use the same attempts and chance. getFeaturesFor picks one variant per call from the
 * perBiomeFlowers setting, and freezing climates get no flowers at all.
 */
package dallelin.terraqueous.common.worldgen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome.BiomeCategory;
import net.minecraft.world.level.biome.Biome.ClimateSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.NoiseProvider;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraftforge.registries.ForgeRegistries;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Configuration.Menu_Generator;
import dallelin.terraqueous.common.worldgen.placement.PlacementSurfaceWithChance;

public class GenFlowers extends WorldGenerator
{
	private static final Menu_Generator.SubMenu_Flowers config = Configuration.GENERATOR.FLOWERS;

	/**
	 * These lists are filled during static initialization and must stay declared above the
	 * configured features that read them, because fields initialize in textual order.
	 */
	private static final List<BlockState> ALL_FLOWERS = buildFlowerList("black_rose","carnation","fern","burdock","trickster_bloom","lavender","leichtlinii","ghost_plant","gray_ghost_plant","rose","deirdre","daffodil","blue_bell","primrose","marigold","tulip");
	private static final List<BlockState> FOREST_FLOWERS = buildFlowerList("fern","trickster_bloom","lavender","leichtlinii","ghost_plant","gray_ghost_plant","primrose");
	private static final List<BlockState> PLAINS_FLOWERS = buildFlowerList("black_rose","carnation","lavender","rose","daffodil","primrose","marigold","tulip");
	private static final List<BlockState> MOUNTAIN_FLOWERS = buildFlowerList("burdock","lavender","rose");
	private static final List<BlockState> WATER_FLOWERS = buildFlowerList("burdock","leichtlinii","deirdre","blue_bell");
	private static final List<BlockState> JUNGLE_FLOWERS = buildFlowerList("fern","lavender","leichtlinii","ghost_plant","gray_ghost_plant","primrose");
	private static final List<BlockState> MAGIC_FLOWERS = buildFlowerList("trickster_bloom");

	/**
	 * Looks each name up under the terraqueous namespace, once, when the class initializes. Names
	 * for which the lookup gives null are dropped, so a list can come out shorter than its
	 * arguments: MOUNTAIN_FLOWERS holds two states if rose is missing.
	 */
	private static List<BlockState> buildFlowerList(String... args)
	{
		List<BlockState> flowers = new ArrayList<>();

		for(String arg: args)
		{
			Block flower = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("terraqueous", arg));

			if (flower != null)
				flowers.add(flower.m_49966_());
		}

		// If every name is missing, the list is replaced by a single state from
		// Blocks.f_50111_.m_49966_(), so no list is ever empty. That replacement is an immutable
		// List.of, while the normal result is a mutable ArrayList.
		return flowers.isEmpty() ? List.of(Blocks.f_50111_.m_49966_()) : flowers;
	}

	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_FOREST = buildConfiguredFlowerFeature("terraqueous:forest_flowers", FOREST_FLOWERS);
	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_FOREST_ALL = buildConfiguredFlowerFeature("terraqueous:forest_all_flowers", ALL_FLOWERS);

	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_PLAINS = buildConfiguredFlowerFeature("terraqueous:plains_flowers", PLAINS_FLOWERS);
	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_PLAINS_ALL = buildConfiguredFlowerFeature("terraqueous:plains_all_flowers", ALL_FLOWERS);

	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_MOUNTAIN = buildConfiguredFlowerFeature("terraqueous:mountain_flowers", MOUNTAIN_FLOWERS);
	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_MOUNTAIN_ALL = buildConfiguredFlowerFeature("terraqueous:mountain_all_flowers", ALL_FLOWERS);

	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_WATER = buildConfiguredFlowerFeature("terraqueous:water_flowers", WATER_FLOWERS);
	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_WATER_ALL = buildConfiguredFlowerFeature("terraqueous:water_all_flowers", ALL_FLOWERS);

	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_JUNGLE = buildConfiguredFlowerFeature("terraqueous:jungle_flowers", JUNGLE_FLOWERS);
	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_JUNGLE_ALL = buildConfiguredFlowerFeature("terraqueous:jungle_all_flowers", ALL_FLOWERS);

	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_MAGIC = buildConfiguredFlowerFeature("terraqueous:magical_flowers", MAGIC_FLOWERS);
	private static final ConfiguredFeature<RandomPatchConfiguration, ?> CONFIGURED_MAGIC_ALL = buildConfiguredFlowerFeature("terraqueous:magical_all_flowers", ALL_FLOWERS);

	private static ConfiguredFeature<RandomPatchConfiguration, ?> buildConfiguredFlowerFeature(String id, List<BlockState> states)
	{
		// All configured flower features share the patch values 32, 6, 2 and the same
		// NoiseProvider seed 2345, noise parameters and 0.02F scale, so only the state list
		// differs between them. The inner block feature is wrapped in a supplier lambda instead of
		// being built here.
		return FeatureUtils.m_195005_(id, Feature.f_65761_.m_65815_(new RandomPatchConfiguration(32, 6, 2,
				() -> Feature.f_65741_.m_65815_(new SimpleBlockConfiguration(new NoiseProvider(2345l,
						new NormalNoise.NoiseParameters(0, 1.0D, new double[0]),
						0.02F, states))).m_190825_())));
	}

	/**
	 * Each _ALL variant reuses its per-biome counterpart's attempts and chance, so perBiomeFlowers
	 * changes which flowers grow but not how often. All of these config values are read once, at
	 * class initialization.
	 */
	private static final PlacedFeature FEATURE_FOREST_FLOWERS = buildPlacedFlowerFeature("terraqueous:forest_flowers", CONFIGURED_FOREST, config.attempts_Forest.get(), config.chance_Forest.get());
	private static final PlacedFeature FEATURE_FOREST_ALL_FLOWERS = buildPlacedFlowerFeature("terraqueous:forest_all_flowers", CONFIGURED_FOREST_ALL, config.attempts_Forest.get(), config.chance_Forest.get());

	private static final PlacedFeature FEATURE_PLAINS_FLOWERS = buildPlacedFlowerFeature("terraqueous:plains_flowers", CONFIGURED_PLAINS, config.attempts_Plains.get(), config.chance_Plains.get());
	private static final PlacedFeature FEATURE_PLAINS_ALL_FLOWERS = buildPlacedFlowerFeature("terraqueous:plains_all_flowers", CONFIGURED_PLAINS_ALL, config.attempts_Plains.get(), config.chance_Plains.get());

	private static final PlacedFeature FEATURE_MOUNTAIN_FLOWERS = buildPlacedFlowerFeature("terraqueous:mountain_flowers", CONFIGURED_MOUNTAIN, config.attempts_Mountain.get(), config.chance_Mountain.get());
	private static final PlacedFeature FEATURE_MOUNTAIN_ALL_FLOWERS = buildPlacedFlowerFeature("terraqueous:mountain_all_flowers", CONFIGURED_MOUNTAIN_ALL, config.attempts_Mountain.get(), config.chance_Mountain.get());

	private static final PlacedFeature FEATURE_WATER_FLOWERS = buildPlacedFlowerFeature("terraqueous:water_flowers", CONFIGURED_WATER, config.attempts_Water.get(), config.chance_Water.get());
	private static final PlacedFeature FEATURE_WATER_ALL_FLOWERS = buildPlacedFlowerFeature("terraqueous:water_all_flowers", CONFIGURED_WATER_ALL, config.attempts_Water.get(), config.chance_Water.get());

	private static final PlacedFeature FEATURE_JUNGLE_FLOWERS = buildPlacedFlowerFeature("terraqueous:jungle_flowers", CONFIGURED_JUNGLE, config.attempts_Jungle.get(), config.chance_Jungle.get());
	private static final PlacedFeature FEATURE_JUNGLE_ALL_FLOWERS = buildPlacedFlowerFeature("terraqueous:jungle_all_flowers", CONFIGURED_JUNGLE_ALL, config.attempts_Jungle.get(), config.chance_Jungle.get());

	private static final PlacedFeature FEATURE_MAGIC_FLOWERS = buildPlacedFlowerFeature("terraqueous:magical_flowers", CONFIGURED_MAGIC, config.attempts_Magical.get(), config.chance_Magical.get());
	private static final PlacedFeature FEATURE_MAGIC_ALL_FLOWERS = buildPlacedFlowerFeature("terraqueous:magical_all_flowers", CONFIGURED_MAGIC_ALL, config.attempts_Magical.get(), config.chance_Magical.get());

	private static PlacedFeature buildPlacedFlowerFeature(String id, ConfiguredFeature<RandomPatchConfiguration, ?> feature, int count, double chance)
	{
		// The modifiers are passed in this order: InSquarePlacement.m_191715_(), then
		// PlacementUtils.f_195352_, then the surface check. The surface check takes the configured
		// attempt count and chance, with its third flag fixed to false.
		return PlacementUtils.m_195368_(id, feature.m_190823_(InSquarePlacement.m_191715_(), PlacementUtils.f_195352_,
				PlacementSurfaceWithChance.of(count, chance, false)));
	}

	/**
	 * Has no body: calling it forces static initialization, which resolves the flower lists and
	 * builds every feature above.
	 */
	static void prep()
	{
	}

	static List<PlacedFeature> getFeaturesFor(BiomeCategory category, ClimateSettings climate)
	{
		List<PlacedFeature> list = new ArrayList<>();
		// Read on every call, unlike the attempt and chance values, which are fixed at class
		// initialization.
		final boolean biomeFlowers = config.perBiomeFlowers.get();

		// Freezing means temperature below 0.15, and it is checked before the category. PLAINS
		// with temperature 0.8 and perBiomeFlowers on yields only FEATURE_PLAINS_FLOWERS, while
		// PLAINS with temperature 0.1 yields an empty list. At most one feature is ever added, and
		// no per-flower enable flag is checked.
		if (!BiomeHelper.isFreezing(climate)) switch (category)
		{
			// The mountain flowers go to EXTREME_HILLS, not to the MOUNTAIN category.
			case EXTREME_HILLS: list.add(biomeFlowers ? FEATURE_MOUNTAIN_FLOWERS : FEATURE_MOUNTAIN_ALL_FLOWERS); break;
			case JUNGLE: list.add(biomeFlowers ? FEATURE_JUNGLE_FLOWERS : FEATURE_JUNGLE_ALL_FLOWERS); break;
			case PLAINS: list.add(biomeFlowers ? FEATURE_PLAINS_FLOWERS : FEATURE_PLAINS_ALL_FLOWERS); break;
			case FOREST: list.add(biomeFlowers ? FEATURE_FOREST_FLOWERS : FEATURE_FOREST_ALL_FLOWERS); break;
			// BEACH and RIVER share the water flowers. Every category not listed, MOUNTAIN
			// included, falls to default and gets nothing.
			case BEACH: case RIVER: list.add(biomeFlowers ? FEATURE_WATER_FLOWERS : FEATURE_WATER_ALL_FLOWERS); break;
			default:
		}

		return list;
	}
}
