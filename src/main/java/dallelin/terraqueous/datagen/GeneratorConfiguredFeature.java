/*
 * Builds every configured feature the mod generates and registers each one under its key from
 * WorldGenKeys.CONFIGURED_FEATURE. bootstrap runs five group methods: clouds has its own config,
 * doodads, plants and trees wrap a feature with one shared config constant, and flowers build
 * block-state pools. The placed-feature bootstrap and the worldgen provider both fetch these
 * entries by the same keys, so each key field declared there needs a registration here.
 */
package dallelin.terraqueous.datagen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_3175;
import net.minecraft.class_4638;
import net.minecraft.class_5216;
import net.minecraft.class_6580;
import net.minecraft.class_6817;
import net.minecraft.class_7891;
import net.minecraft.class_7923;

import dallelin.terraqueous.common.worldgen.ConfigurationClouds;
import dallelin.terraqueous.common.worldgen.WorldGenKeys;
import dallelin.terraqueous.common.worldgen.WorldGenRegistry;

////////////////////////////////////////////////////////////////////////////////////////////////////

public class GeneratorConfiguredFeature
{
	/**
	 * Wraps a feature that takes no per-entry settings, pairing it with one shared config
	 * constant; the raw constructor leaves the generic types unchecked.
	 */
	private static class_2975<?, ?> getConfigured(class_3031<class_3111> feature)
	{
		return new class_2975(feature, class_3037.field_13603);
	}

	/**
	 * Turns block ids in the terraqueous namespace into a pool of default block states for a
	 * flower patch. With no arguments it calls itself with the full list of eighteen ids, which is
	 * how every _ALL key gets the complete pool.
	 */
	private static class_2975<?, ?> getConfiguredFlower(String... ids)
	{
		if (ids.length == 0)
		{
			return getConfiguredFlower("black_pansy", "black_rose", "carnation", "fern", "burdock", "trickster_bloom", "lavender", "leichtlinii", "ghost_plant", "gray_ghost", "rose", "little_lime_hydrangea", "daffodil", "bluebell", "primrose", "marigold", "calla_lily", "trillium");
		}
		
		List<class_2680> flowers = new ArrayList<>();
		
		for(String id : ids)
		{
			// Ids with no registered block are skipped silently, so a mistyped id shrinks the pool
			// instead of failing generation.
			class_7923.field_41175.method_17966(new class_2960("terraqueous",id)).ifPresent(block->flowers.add(block.method_9564()));
		}
		
		// An empty pool would leave nothing to choose from, so the method falls back to one
		// vanilla block's default state; for example, if no id given for FLOWERS_MAGIC resolves,
		// that patch places only the fallback block.
		if (flowers.isEmpty()) flowers.add(class_2246.field_10182.method_9564());
		
		// The pool is the last argument of the innermost provider; the surrounding patch and noise
		// arguments are the same for every flower entry, so only the pool differs between keys.
		return new class_2975(class_3031.field_21219,
				new class_4638(32, 6, 2,
						class_6817.method_40366(class_3031.field_13518,
								new class_3175(new class_6580(2345, new class_5216.class_5487(0, 1, new double[0]), 0.02f, flowers)))));
	}

	/**
	 * Each group only registers and none reads another's entries, so the order of these calls does
	 * not change the result.
	 */
	public static void bootstrap(class_7891<class_2975<?, ?>> registry)
	{
		clouds(registry);
		doodads(registry);
		flowers(registry);
		plants(registry);
		trees(registry);
	}

	private static void clouds(class_7891<class_2975<?, ?>> registry)
	{
		// Clouds are the only entry built with their own configuration type, ConfigurationClouds,
		// whose ten numbers are passed as given.
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.CLOUDS, new class_2975(
				WorldGenRegistry.FEATURE_CLOUDS,
				new ConfigurationClouds(16, 32, 16, 32, 16, 32, 4, 2, 1, 8)
		));
	}

	private static void doodads(class_7891<class_2975<?, ?>> registry)
	{
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_BURNIUM, getConfigured(WorldGenRegistry.FEATURE_BURNIUM_DOODAD));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_ENDIMIUM, getConfigured(WorldGenRegistry.FEATURE_ENDIMIUM_DOODAD));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_STICK, getConfigured(WorldGenRegistry.FEATURE_STICK_DOODAD));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_STONE, getConfigured(WorldGenRegistry.FEATURE_STONE_DOODAD));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_BONE, getConfigured(WorldGenRegistry.FEATURE_BONE_DOODAD));
	}

	private static void flowers(class_7891<class_2975<?, ?>> registry)
	{
		// Each biome group registers two entries: a hand-picked subset of ids, then an _ALL
		// variant from the no-argument call with all eighteen ids.
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_FOREST, getConfiguredFlower("fern", "trickster_bloom", "lavender", "leichtlinii", "ghost_plant", "gray_ghost", "little_lime_hydrangea", "primrose", "trillium"));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_FOREST_ALL, getConfiguredFlower());

		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_PLAINS, getConfiguredFlower("black_pansy", "black_rose", "carnation", "lavender", "rose", "daffodil", "primrose", "marigold"));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_PLAINS_ALL, getConfiguredFlower());

		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_MOUNTAIN, getConfiguredFlower("burdock", "lavender", "rose", "calla_lily"));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_MOUNTAIN_ALL, getConfiguredFlower());

		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_WATER, getConfiguredFlower("burdock", "leichtlinii", "bluebell", "calla_lily"));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_WATER_ALL, getConfiguredFlower());

		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_JUNGLE, getConfiguredFlower("fern", "lavender", "leichtlinii", "ghost_plant", "gray_ghost", "primrose"));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_JUNGLE_ALL, getConfiguredFlower());

		// The magic subset holds a single id, so its pool has one state, or only the fallback if
		// that block is missing.
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_MAGIC, getConfiguredFlower("trickster_bloom"));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_MAGIC_ALL, getConfiguredFlower());
	}

	private static void plants(class_7891<class_2975<?, ?>> registry)
	{
		// Plants and trees, like doodads, reuse getConfigured, so all tuning of how often they
		// appear lives in the placed-feature bootstrap.
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.PLANTS_PRICKLYPEAR, getConfigured(WorldGenRegistry.FEATURE_PRICKLYPEAR_PLANT));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.PLANTS_PINEAPPLE, getConfigured(WorldGenRegistry.FEATURE_PINEAPPLE_PLANT));
	}

	private static void trees(class_7891<class_2975<?, ?>> registry)
	{
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_APPLE, getConfigured(WorldGenRegistry.FEATURE_APPLE_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_CHERRY, getConfigured(WorldGenRegistry.FEATURE_CHERRY_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_ORANGE, getConfigured(WorldGenRegistry.FEATURE_ORANGE_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_PEAR, getConfigured(WorldGenRegistry.FEATURE_PEAR_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_PEACH, getConfigured(WorldGenRegistry.FEATURE_PEACH_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_MANGO, getConfigured(WorldGenRegistry.FEATURE_MANGO_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_LEMON, getConfigured(WorldGenRegistry.FEATURE_LEMON_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_PLUM, getConfigured(WorldGenRegistry.FEATURE_PLUM_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_BANANA, getConfigured(WorldGenRegistry.FEATURE_BANANA_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_COCONUT, getConfigured(WorldGenRegistry.FEATURE_COCONUT_TREE));
		registry.method_46838(WorldGenKeys.CONFIGURED_FEATURE.TREES_MULBERRY, getConfigured(WorldGenRegistry.FEATURE_MULBERRY_TREE));
	}
}
