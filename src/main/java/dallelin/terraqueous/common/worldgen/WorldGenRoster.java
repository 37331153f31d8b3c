/*
 * Declares the named handles that WorldGenRegistry registers, split into Features and Placements.
 * Each handle is created from a path name only; no namespace is given here. The generic type
 * records what the registered object will be, so a handle's type must match the object its
 * supplier builds in WorldGenRegistry.
 */
package dallelin.terraqueous.common.worldgen;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

import dallelin.core.common.setup.RosterObject;

public class WorldGenRoster
{
	/**
	 * Handles for the Feature registry. The fields are package-private, so only code in this
	 * package, such as WorldGenRegistry, can read them.
	 */
	public static class Features
	{
		/**
		 * The only feature configured with ConfigurationClouds. Every other handle here takes
		 * NoneFeatureConfiguration, so those features carry no configuration data.
		 */
		static final RosterObject<Feature<ConfigurationClouds>> CLOUDS = RosterObject.of("clouds");
		static final RosterObject<Feature<NoneFeatureConfiguration>> DOODAD_BURNIUM = RosterObject.of("burnium_doodad");
		static final RosterObject<Feature<NoneFeatureConfiguration>> DOODAD_ENDIMIUM = RosterObject.of("endimium_doodad");
		static final RosterObject<Feature<NoneFeatureConfiguration>> DOODAD_STICK = RosterObject.of("stick_doodad");
		static final RosterObject<Feature<NoneFeatureConfiguration>> DOODAD_STONE = RosterObject.of("stone_doodad");
		static final RosterObject<Feature<NoneFeatureConfiguration>> DOODAD_BONE = RosterObject.of("bone_doodad");
		static final RosterObject<Feature<NoneFeatureConfiguration>> PLANT_PRICKLYPEAR = RosterObject.of("pricklypear_plant");
		static final RosterObject<Feature<NoneFeatureConfiguration>> PLANT_PINEAPPLE = RosterObject.of("pineapple_plant");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_APPLE = RosterObject.of("apple_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_CHERRY = RosterObject.of("cherry_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_ORANGE = RosterObject.of("orange_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_PEAR = RosterObject.of("pear_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_PEACH = RosterObject.of("peach_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_MANGO = RosterObject.of("mango_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_LEMON = RosterObject.of("lemon_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_PLUM = RosterObject.of("plum_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_BANANA = RosterObject.of("banana_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_COCONUT = RosterObject.of("coconut_tree");
		static final RosterObject<Feature<NoneFeatureConfiguration>> TREE_MULBERRY = RosterObject.of("mulberry_tree");
	}

	/**
	 * Handles for placement modifier types. The name "clouds" repeats the feature's name without
	 * clashing, because the two are registered in different registries.
	 */
	public static class Placements
	{
		static final RosterObject<PlacementModifierType<PlacementClouds>> CLOUDS = RosterObject.of("clouds");
		/**
		 * Paired in WorldGenRegistry with PlacementSurfaceWithChance.CODEC; the type parameter
		 * here must stay in step with that codec.
		 */
		static final RosterObject<PlacementModifierType<PlacementSurfaceWithChance>> SURFACE_WITH_CHANCE = RosterObject.of("surface_with_chance");
	}
}
