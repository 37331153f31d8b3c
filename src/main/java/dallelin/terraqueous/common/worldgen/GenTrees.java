/*
 * Builds eleven fruit-tree features and picks which of them a biome gets from its category,
 * climate and scale. Each tree is placed with the attempt and chance values of one of six biome
 * groups in the tree config. prep fills the static fields and registers each feature under a
 * terraqueous id. getFeaturesFor only reads those fields, so it must be called after prep or the
 * list carries nulls. Placement numbers are fixed when prep runs, while each tree's generate flag
 * is checked on every lookup.
 */
package dallelin.terraqueous.common.worldgen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.placement.AtSurfaceWithExtraConfig;

import dallelin.terraqueous.Configuration;

public class GenTrees extends WorldGenerator
{
	/**
	 * The attempt and chance pairs come in groups (Forest, Hills, Mountain, Jungle, Beach,
	 * Plains), and several trees share one group, so changing a group's values changes every tree
	 * built from it.
	 */
	private static final Configuration.Menu_Generator.SubMenu_Trees config = Configuration.GENERATOR.TREES;
	/**
	 * Each of these fields stays null until prep runs.
	 */
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_APPLE_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_CHERRY_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_ORANGE_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_PEAR_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_PEACH_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_MANGO_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_LEMON_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_PLUM_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_BANANA_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_COCONUT_TREE;
	private static ConfiguredFeature<?,?> CONFIGURED_FEATURE_MULBERRY_TREE;

	/**
	 * Every tree follows the same pattern: fetch the feature, bind it to the surface-with-chance
	 * placement built from its group's values, then register it under an id prefixed with that
	 * group. Adding a tree needs a new field, a block here and a condition in getFeaturesFor.
	 */
	static void prep()
	{
		// Apple, pear and mango all use the Forest values. The third AtSurfaceWithExtraConfig
		// argument is 0 for every tree.
		CONFIGURED_FEATURE_APPLE_TREE = WorldGenRegistry.FEATURE_APPLE_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Forest.get(),(float)(double)config.chance_Forest.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:forest_apple_tree"), CONFIGURED_FEATURE_APPLE_TREE);

		CONFIGURED_FEATURE_CHERRY_TREE = WorldGenRegistry.FEATURE_CHERRY_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Hills.get(),(float)(double)config.chance_Hills.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:hills_cherry_tree"), CONFIGURED_FEATURE_CHERRY_TREE);

		CONFIGURED_FEATURE_ORANGE_TREE = WorldGenRegistry.FEATURE_ORANGE_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Hills.get(),(float)(double)config.chance_Hills.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:hills_orange_tree"), CONFIGURED_FEATURE_ORANGE_TREE);

		CONFIGURED_FEATURE_PEAR_TREE = WorldGenRegistry.FEATURE_PEAR_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Forest.get(),(float)(double)config.chance_Forest.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:forest_pear_tree"), CONFIGURED_FEATURE_PEAR_TREE);

		// Peach is built from the Mountain values even though getFeaturesFor also offers it to
		// hills biomes, so in hills it spawns at the mountain rate and not the Hills rate.
		CONFIGURED_FEATURE_PEACH_TREE = WorldGenRegistry.FEATURE_PEACH_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Mountain.get(),(float)(double)config.chance_Mountain.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:mountain_peach_tree"), CONFIGURED_FEATURE_PEACH_TREE);

		CONFIGURED_FEATURE_MANGO_TREE = WorldGenRegistry.FEATURE_MANGO_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Forest.get(),(float)(double)config.chance_Forest.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:forest_mango_tree"), CONFIGURED_FEATURE_MANGO_TREE);

		CONFIGURED_FEATURE_LEMON_TREE = WorldGenRegistry.FEATURE_LEMON_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Hills.get(),(float)(double)config.chance_Hills.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:hills_lemon_tree"), CONFIGURED_FEATURE_LEMON_TREE);

		CONFIGURED_FEATURE_PLUM_TREE = WorldGenRegistry.FEATURE_PLUM_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Hills.get(),(float)(double)config.chance_Hills.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:hills_plum_tree"), CONFIGURED_FEATURE_PLUM_TREE);

		// Banana is the only tree built from the Jungle values, coconut the only one using Beach,
		// and mulberry the only one using Plains.
		CONFIGURED_FEATURE_BANANA_TREE = WorldGenRegistry.FEATURE_BANANA_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Jungle.get(),(float)(double)config.chance_Jungle.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:jungle_banana_tree"), CONFIGURED_FEATURE_BANANA_TREE);

		CONFIGURED_FEATURE_COCONUT_TREE = WorldGenRegistry.FEATURE_COCONUT_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Beach.get(),(float)(double)config.chance_Beach.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:beach_coconut_tree"), CONFIGURED_FEATURE_COCONUT_TREE);

		CONFIGURED_FEATURE_MULBERRY_TREE = WorldGenRegistry.FEATURE_MULBERRY_TREE.get().func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(
			WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE.get().func_227446_a_(new AtSurfaceWithExtraConfig(config.attempts_Plains.get(),(float)(double)config.chance_Plains.get(),0))
		);
		Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("terraqueous:plains_mulberry_tree"), CONFIGURED_FEATURE_MULBERRY_TREE);
	}

	/**
	 * Checks run from broadest to narrowest: cold climates get nothing, hot climates can get only
	 * banana, and the other trees need a climate that is neither. List order follows the if
	 * statements. For example, a temperate forest whose scale counts as hills yields apple,
	 * cherry, orange, pear, peach, mango, lemon, plum.
	 */
	static List<ConfiguredFeature<?,?>> getFeaturesFor(Biome.Category category, Biome.Climate climate, float scale)
	{
		List<ConfiguredFeature<?,?>> list = new ArrayList<>();

		// Returning here keeps even jungle bananas out of cold biomes.
		if (BiomeHelper.isCold(climate)) return list;

		if (config.generate_Banana.get() && (category == Biome.Category.JUNGLE)) list.add(CONFIGURED_FEATURE_BANANA_TREE);

		// Banana is tested before this return, so a hot jungle yields a list holding banana alone,
		// and a hot forest or beach yields an empty list.
		if (BiomeHelper.isHot(climate)) return list;

		// Scale is tested once here and reused by the four hills-only trees and by peach.
		boolean isHills = BiomeHelper.isHills(scale);

		if (config.generate_Apple.get() && (category == Biome.Category.FOREST)) list.add(CONFIGURED_FEATURE_APPLE_TREE);
		if (config.generate_Cherry.get() && isHills) list.add(CONFIGURED_FEATURE_CHERRY_TREE);
		if (config.generate_Orange.get() && isHills) list.add(CONFIGURED_FEATURE_ORANGE_TREE);
		if (config.generate_Pear.get() && (category == Biome.Category.FOREST)) list.add(CONFIGURED_FEATURE_PEAR_TREE);
		// Peach is the only tree accepted on either a hills or a mountain scale.
		if (config.generate_Peach.get() && (isHills || BiomeHelper.isMountain(scale))) list.add(CONFIGURED_FEATURE_PEACH_TREE);
		if (config.generate_Mango.get() && (category == Biome.Category.FOREST)) list.add(CONFIGURED_FEATURE_MANGO_TREE);
		if (config.generate_Lemon.get() && isHills) list.add(CONFIGURED_FEATURE_LEMON_TREE);
		if (config.generate_Plum.get() && isHills) list.add(CONFIGURED_FEATURE_PLUM_TREE);
		// Coconut and mulberry depend on category alone and stack with the scale-based trees. For
		// example, a temperate plains biome with a hills scale gets cherry, orange, peach, lemon,
		// plum and mulberry.
		if (config.generate_Coconut.get() && (category == Biome.Category.BEACH)) list.add(CONFIGURED_FEATURE_COCONUT_TREE);
		if (config.generate_Mulberry.get() && (category == Biome.Category.PLAINS)) list.add(CONFIGURED_FEATURE_MULBERRY_TREE);

		return list;
	}
}
