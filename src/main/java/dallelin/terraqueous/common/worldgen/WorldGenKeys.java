/*
 * Builds the registry keys by which the mod's configured and placed world-generation features are
 * looked up. Each configured-feature key is made by getKey from a short ID passed through
 * Terraqueous.RESOURCE. Each placed-feature key reuses the location of its configured counterpart
 * in the placed-feature registry, so one ID names both halves. All keys are created once, when
 * each nested class is first loaded. PLACED_FEATURE reads CONFIGURED_FEATURE's fields, so using it
 * also loads the configured keys.
 */
package dallelin.terraqueous.common.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import dallelin.terraqueous.Terraqueous;

/**
 * Holds only static key tables in its two nested classes; nothing here registers or creates
 * features, the keys only name registry entries for lookup.
 */
public class WorldGenKeys
{
	/**
	 * Keys in the configured-feature registry. The string IDs, not the constant names, are what
	 * lookups match, and the two differ in places.
	 */
	public static class CONFIGURED_FEATURE
	{
		// Surface
		public static final ResourceKey<ConfiguredFeature<?, ?>> CLOUDS = getKey("clouds");

		// Doodads
		public static final ResourceKey<ConfiguredFeature<?, ?>> DOODADS_BURNIUM = getKey("burnium");
		/**
		 * Two keys given the same ID would be equal and name the same entry, so each ID in this
		 * table has to stay distinct.
		 */
		public static final ResourceKey<ConfiguredFeature<?, ?>> DOODADS_ENDIMIUM = getKey("endimium");
		public static final ResourceKey<ConfiguredFeature<?, ?>> DOODADS_STICK = getKey("stick");
		public static final ResourceKey<ConfiguredFeature<?, ?>> DOODADS_STONE = getKey("stone");
		public static final ResourceKey<ConfiguredFeature<?, ?>> DOODADS_BONE = getKey("bone");

		// Flowers
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_FOREST = getKey("forest_flowers");
		/**
		 * The _ALL constants map to IDs with all in the middle, so FLOWERS_FOREST_ALL is
		 * forest_all_flowers, not forest_flowers_all.
		 */
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_FOREST_ALL = getKey("forest_all_flowers");
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_PLAINS = getKey("plains_flowers");
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_PLAINS_ALL = getKey("plains_all_flowers");
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_MOUNTAIN = getKey("mountain_flowers");
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_MOUNTAIN_ALL = getKey("mountain_all_flowers");
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_WATER = getKey("water_flowers");
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_WATER_ALL = getKey("water_all_flowers");
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_JUNGLE = getKey("jungle_flowers");
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_JUNGLE_ALL = getKey("jungle_all_flowers");
		/**
		 * The magic flower IDs use the word magical, giving magical_flowers and
		 * magical_all_flowers.
		 */
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_MAGIC = getKey("magical_flowers");
		public static final ResourceKey<ConfiguredFeature<?, ?>> FLOWERS_MAGIC_ALL = getKey("magical_all_flowers");

		// Plants
		public static final ResourceKey<ConfiguredFeature<?, ?>> PLANTS_PRICKLYPEAR = getKey("cactuspear");
		/**
		 * The prickly pear key just above uses the ID cactuspear, so renaming a constant does not
		 * change what it looks up.
		 */
		public static final ResourceKey<ConfiguredFeature<?, ?>> PLANTS_PINEAPPLE = getKey("pineapple");

		// Trees (base)
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_APPLE = getKey("apple_tree");
		/**
		 * Tree IDs follow the pattern of fruit name plus _tree, e.g. cherry_tree for TREES_CHERRY.
		 */
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_CHERRY = getKey("cherry_tree");
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_ORANGE = getKey("orange_tree");
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_PEAR = getKey("pear_tree");
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_PEACH = getKey("peach_tree");
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_MANGO = getKey("mango_tree");
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_LEMON = getKey("lemon_tree");
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_PLUM = getKey("plum_tree");
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_BANANA = getKey("banana_tree");
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_COCONUT = getKey("coconut_tree");
		public static final ResourceKey<ConfiguredFeature<?, ?>> TREES_MULBERRY = getKey("mulberry_tree");

		/**
		 * Wraps the ID with Terraqueous.RESOURCE and pairs it with the configured-feature
		 * registry; it is public, so other code can build keys for IDs not listed here.
		 */
		public static ResourceKey<ConfiguredFeature<?, ?>> getKey(String id)
		{
			return ResourceKey.create(Registries.CONFIGURED_FEATURE, Terraqueous.RESOURCE.apply(id));
		}
	}

	/**
	 * Keys in the placed-feature registry, one for each configured key above and in the same
	 * order.
	 */
	public static class PLACED_FEATURE
	{
		// Surface
		public static final ResourceKey<PlacedFeature> CLOUDS = getKey(CONFIGURED_FEATURE.CLOUDS);

		// Doodads
		public static final ResourceKey<PlacedFeature> DOODADS_BURNIUM = getKey(CONFIGURED_FEATURE.DOODADS_BURNIUM);
		/**
		 * Each placed key shares its location with the configured key it is built from, e.g.
		 * DOODADS_ENDIMIUM here has the same location as CONFIGURED_FEATURE.DOODADS_ENDIMIUM.
		 */
		public static final ResourceKey<PlacedFeature> DOODADS_ENDIMIUM = getKey(CONFIGURED_FEATURE.DOODADS_ENDIMIUM);
		public static final ResourceKey<PlacedFeature> DOODADS_STICK = getKey(CONFIGURED_FEATURE.DOODADS_STICK);
		public static final ResourceKey<PlacedFeature> DOODADS_STONE = getKey(CONFIGURED_FEATURE.DOODADS_STONE);
		public static final ResourceKey<PlacedFeature> DOODADS_BONE = getKey(CONFIGURED_FEATURE.DOODADS_BONE);

		// Flowers
		public static final ResourceKey<PlacedFeature> FLOWERS_FOREST = getKey(CONFIGURED_FEATURE.FLOWERS_FOREST);
		/**
		 * Because locations are copied, the placed _ALL flower keys carry the same mid-name IDs,
		 * such as forest_all_flowers.
		 */
		public static final ResourceKey<PlacedFeature> FLOWERS_FOREST_ALL = getKey(CONFIGURED_FEATURE.FLOWERS_FOREST_ALL);
		public static final ResourceKey<PlacedFeature> FLOWERS_PLAINS = getKey(CONFIGURED_FEATURE.FLOWERS_PLAINS);
		public static final ResourceKey<PlacedFeature> FLOWERS_PLAINS_ALL = getKey(CONFIGURED_FEATURE.FLOWERS_PLAINS_ALL);
		public static final ResourceKey<PlacedFeature> FLOWERS_MOUNTAIN = getKey(CONFIGURED_FEATURE.FLOWERS_MOUNTAIN);
		public static final ResourceKey<PlacedFeature> FLOWERS_MOUNTAIN_ALL = getKey(CONFIGURED_FEATURE.FLOWERS_MOUNTAIN_ALL);
		public static final ResourceKey<PlacedFeature> FLOWERS_WATER = getKey(CONFIGURED_FEATURE.FLOWERS_WATER);
		public static final ResourceKey<PlacedFeature> FLOWERS_WATER_ALL = getKey(CONFIGURED_FEATURE.FLOWERS_WATER_ALL);
		public static final ResourceKey<PlacedFeature> FLOWERS_JUNGLE = getKey(CONFIGURED_FEATURE.FLOWERS_JUNGLE);
		public static final ResourceKey<PlacedFeature> FLOWERS_JUNGLE_ALL = getKey(CONFIGURED_FEATURE.FLOWERS_JUNGLE_ALL);
		public static final ResourceKey<PlacedFeature> FLOWERS_MAGIC = getKey(CONFIGURED_FEATURE.FLOWERS_MAGIC);
		public static final ResourceKey<PlacedFeature> FLOWERS_MAGIC_ALL = getKey(CONFIGURED_FEATURE.FLOWERS_MAGIC_ALL);

		// Plants
		public static final ResourceKey<PlacedFeature> PLANTS_PRICKLYPEAR = getKey(CONFIGURED_FEATURE.PLANTS_PRICKLYPEAR);
		/**
		 * A placed key follows the configured key it reads, so changing a configured ID moves its
		 * placed key with it.
		 */
		public static final ResourceKey<PlacedFeature> PLANTS_PINEAPPLE = getKey(CONFIGURED_FEATURE.PLANTS_PINEAPPLE);

		// Trees (base)
		public static final ResourceKey<PlacedFeature> TREES_APPLE = getKey(CONFIGURED_FEATURE.TREES_APPLE);
		public static final ResourceKey<PlacedFeature> TREES_CHERRY = getKey(CONFIGURED_FEATURE.TREES_CHERRY);
		public static final ResourceKey<PlacedFeature> TREES_ORANGE = getKey(CONFIGURED_FEATURE.TREES_ORANGE);
		public static final ResourceKey<PlacedFeature> TREES_PEAR = getKey(CONFIGURED_FEATURE.TREES_PEAR);
		public static final ResourceKey<PlacedFeature> TREES_PEACH = getKey(CONFIGURED_FEATURE.TREES_PEACH);
		public static final ResourceKey<PlacedFeature> TREES_MANGO = getKey(CONFIGURED_FEATURE.TREES_MANGO);
		public static final ResourceKey<PlacedFeature> TREES_LEMON = getKey(CONFIGURED_FEATURE.TREES_LEMON);
		public static final ResourceKey<PlacedFeature> TREES_PLUM = getKey(CONFIGURED_FEATURE.TREES_PLUM);
		public static final ResourceKey<PlacedFeature> TREES_BANANA = getKey(CONFIGURED_FEATURE.TREES_BANANA);
		public static final ResourceKey<PlacedFeature> TREES_COCONUT = getKey(CONFIGURED_FEATURE.TREES_COCONUT);
		public static final ResourceKey<PlacedFeature> TREES_MULBERRY = getKey(CONFIGURED_FEATURE.TREES_MULBERRY);

		/**
		 * Keeps the namespace and path of the given configured key and changes only the registry,
		 * so the two keys compare unequal even with the same location.
		 */
		public static ResourceKey<PlacedFeature> getKey(ResourceKey<ConfiguredFeature<?, ?>> id)
		{
			return ResourceKey.create(Registries.PLACED_FEATURE, id.location());
		}
	}
}
