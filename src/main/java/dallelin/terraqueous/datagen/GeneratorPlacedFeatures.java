/*
 * Turns each configured feature into a placed feature by attaching a list of placement modifiers,
 * then registers it under the matching key in WorldGenKeys.PLACED_FEATURE. boostrap fetches the
 * configured-feature lookup once and hands it to five group methods. Each group resolves its
 * configured feature by key, so the configured bootstrap must register every key looked up here.
 * Doodads, plants and trees go through register with a count and a chance, flowers go through
 * registerFlower, and clouds use a single custom modifier.
 */
package dallelin.terraqueous.datagen;

import java.util.List;

import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_5450;
import net.minecraft.class_6796;
import net.minecraft.class_6799;
import net.minecraft.class_6817;
import net.minecraft.class_6880;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

import dallelin.terraqueous.common.worldgen.PlacementClouds;
import dallelin.terraqueous.common.worldgen.PlacementSurfaceWithChance;
import dallelin.terraqueous.common.worldgen.WorldGenKeys;

////////////////////////////////////////////////////////////////////////////////////////////////////

public class GeneratorPlacedFeatures
{
	public static void boostrap(class_7891<class_6796> registry)
	{
		// One lookup of the configured-feature registry serves every group below.
		class_7871<class_2975<?, ?>> lookup = registry.method_46799(class_7924.field_41239);
		clouds(registry, lookup);
		doodads(registry, lookup);
		flowers(registry, lookup);
		plants(registry, lookup);
		trees(registry, lookup);
	}

	/**
	 * Short form for the common case, with offset defaulting to true.
	 */
	private static void register(class_7891<class_6796> registry, class_6880.class_6883<class_2975<?, ?>> configured, class_5321<class_6796> keyPlaced, int count, float chance)
	{
		register(registry, configured, keyPlaced, count, chance, true);
	}

	/**
	 * Modifiers apply in list order, each acting on the positions the previous one produced, so
	 * the two shared modifiers come before the mod's surface modifier that takes count and chance.
	 * Offset chooses 16 or 0 as that modifier's third argument; the stone doodad passes false and
	 * gets 0, and every other caller gets 16.
	 */
	private static void register(class_7891<class_6796> registry, class_6880.class_6883<class_2975<?, ?>> configured, class_5321<class_6796> keyPlaced, int count, float chance, boolean offset)
	{
		registry.method_46838(keyPlaced, new class_6796(configured,
				List.of(
						class_5450.method_39639(),
						class_6817.field_36078,
						PlacementSurfaceWithChance.of(count, chance, offset ? 16 : 0)
				)));
	}

	/**
	 * Flowers skip the chance modifier: their list starts with a modifier built from 32 and then
	 * reuses the two shared modifiers. All twelve flower entries therefore get the same placement
	 * and differ only in their configured pool.
	 */
	private static void registerFlower(class_7891<class_6796> registry, class_6880.class_6883<class_2975<?, ?>> configured, class_5321<class_6796> keyPlaced)
	{
		registry.method_46838(keyPlaced, new class_6796(configured,
				List.of(
						class_6799.method_39659(32),
						class_5450.method_39639(),
						class_6817.field_36078)
				));
	}

	// ============================================================================================

	private static void clouds(class_7891<class_6796> registry, class_7871<class_2975<?, ?>> lookup)
	{
		// Clouds use only the custom PlacementClouds modifier, none of the shared ones, and its
		// four arguments are passed as given.
		registry.method_46838(WorldGenKeys.PLACED_FEATURE.CLOUDS, new class_6796(
				lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.CLOUDS),
				List.of(
						PlacementClouds.of(0.75, 192, false, 0.015F)
				)
		));
	}

	private static void doodads(class_7891<class_6796> registry, class_7871<class_2975<?, ?>> lookup)
	{
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_BURNIUM), WorldGenKeys.PLACED_FEATURE.DOODADS_BURNIUM, 1, 0.3f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_ENDIMIUM), WorldGenKeys.PLACED_FEATURE.DOODADS_ENDIMIUM, 1, 0.3f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_STICK), WorldGenKeys.PLACED_FEATURE.DOODADS_STICK, 2, 0.4f);
		// This is the only call that turns the offset off, so the stone doodad's surface modifier
		// gets 0 instead of 16; it also has the highest count here, 4, at the lowest doodad
		// chance, 0.1.
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_STONE), WorldGenKeys.PLACED_FEATURE.DOODADS_STONE, 4, 0.1f, false);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.DOODADS_BONE), WorldGenKeys.PLACED_FEATURE.DOODADS_BONE, 1, 0.2f);
	}

	private static void flowers(class_7891<class_6796> registry, class_7871<class_2975<?, ?>> lookup)
	{
		// Each placed flower key is fed from the configured key of the same name, for subset and
		// _ALL entries alike.
		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_FOREST), WorldGenKeys.PLACED_FEATURE.FLOWERS_FOREST);
		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_FOREST_ALL), WorldGenKeys.PLACED_FEATURE.FLOWERS_FOREST_ALL);

		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_PLAINS), WorldGenKeys.PLACED_FEATURE.FLOWERS_PLAINS);
		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_PLAINS_ALL), WorldGenKeys.PLACED_FEATURE.FLOWERS_PLAINS_ALL);

		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_MOUNTAIN), WorldGenKeys.PLACED_FEATURE.FLOWERS_MOUNTAIN);
		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_MOUNTAIN_ALL), WorldGenKeys.PLACED_FEATURE.FLOWERS_MOUNTAIN_ALL);

		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_WATER), WorldGenKeys.PLACED_FEATURE.FLOWERS_WATER);
		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_WATER_ALL), WorldGenKeys.PLACED_FEATURE.FLOWERS_WATER_ALL);

		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_JUNGLE), WorldGenKeys.PLACED_FEATURE.FLOWERS_JUNGLE);
		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_JUNGLE_ALL), WorldGenKeys.PLACED_FEATURE.FLOWERS_JUNGLE_ALL);

		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_MAGIC), WorldGenKeys.PLACED_FEATURE.FLOWERS_MAGIC);
		registerFlower(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.FLOWERS_MAGIC_ALL), WorldGenKeys.PLACED_FEATURE.FLOWERS_MAGIC_ALL);
	}

	private static void plants(class_7891<class_6796> registry, class_7871<class_2975<?, ?>> lookup)
	{
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.PLANTS_PRICKLYPEAR), WorldGenKeys.PLACED_FEATURE.PLANTS_PRICKLYPEAR, 1, 0.25f);
		// Pineapple's chance, 0.75, is three times prickly pear's 0.25, with the same count of 1.
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.PLANTS_PINEAPPLE), WorldGenKeys.PLACED_FEATURE.PLANTS_PINEAPPLE, 1, 0.75f);
	}

	/**
	 * Trees have the lowest chances of any register call, from 0.01 to 0.04, and only banana and
	 * coconut use a count of 2.
	 */
	private static void trees(class_7891<class_6796> registry, class_7871<class_2975<?, ?>> lookup)
	{
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_APPLE), WorldGenKeys.PLACED_FEATURE.TREES_APPLE, 1, 0.02f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_CHERRY), WorldGenKeys.PLACED_FEATURE.TREES_CHERRY, 1, 0.01f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_ORANGE), WorldGenKeys.PLACED_FEATURE.TREES_ORANGE, 1, 0.01f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_PEAR), WorldGenKeys.PLACED_FEATURE.TREES_PEAR, 1, 0.02f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_PEACH), WorldGenKeys.PLACED_FEATURE.TREES_PEACH, 1, 0.02f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_MANGO), WorldGenKeys.PLACED_FEATURE.TREES_MANGO, 1, 0.02f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_LEMON), WorldGenKeys.PLACED_FEATURE.TREES_LEMON, 1, 0.01f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_PLUM), WorldGenKeys.PLACED_FEATURE.TREES_PLUM, 1, 0.01f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_BANANA), WorldGenKeys.PLACED_FEATURE.TREES_BANANA, 2, 0.04f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_COCONUT), WorldGenKeys.PLACED_FEATURE.TREES_COCONUT, 2, 0.02f);
		register(registry, lookup.method_46747(WorldGenKeys.CONFIGURED_FEATURE.TREES_MULBERRY), WorldGenKeys.PLACED_FEATURE.TREES_MULBERRY, 1, 0.01f);
	}
}
