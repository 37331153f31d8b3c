/*
 * Runs the mod's world-gen features, placement modifiers and biome modifier directly against
 * ServerLevel objects built in the test, and checks which blocks or positions come out. place()
 * looks up a registered feature by id and runs it with a seeded random. ground() gives a new level
 * a square soil floor under the target position, and placeUntilSet() retries seeds for features
 * that may decline at random. Other tests check the dimension blacklist and lowest height through
 * WorldGenerator, and the template pools after server start. The last test checks that the biome
 * modifier adds features only to its listed biomes in the ADD phase.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.common.block.BlockCloud;
import dallelin.terraqueous.common.worldgen.ConfigurationClouds;
import dallelin.terraqueous.common.worldgen.Modifier;
import dallelin.terraqueous.common.worldgen.PlacementClouds;
import dallelin.terraqueous.common.worldgen.PlacementSurfaceWithChance;
import dallelin.terraqueous.common.worldgen.WorldGenKeys;
import dallelin.terraqueous.common.worldgen.WorldGenerator;
import standin.Host;

/**
 * World generation: the registered features place their blocks on a stand-in level, the
 * placement rules and blacklists follow the config, and the server start adds the village pieces.
 */
class WorldTest
{
	/**
	 * Loaded once for the whole class; each test builds its own ServerLevel objects, so blocks
	 * placed in one test do not reach another.
	 */
	@BeforeAll
	static void start() throws Exception
	{
		Host.load();
	}

	@SuppressWarnings("unchecked")
	private static <C extends FeatureConfiguration> boolean place(String id, ServerLevel level, BlockPos pos, C config, long seed)
	{
		// The cast is unchecked: the caller must pass a config of the type the feature was
		// registered with.
		Feature<C> feature = (Feature<C>) BuiltInRegistries.FEATURE.get(Terraqueous.RESOURCE.apply(id));
		// A fixed seed gives the same random draws on every run, so each placement repeats
		// exactly.
		return feature.place(new FeaturePlaceContext<>(Optional.empty(), level, null, RandomSource.create(seed), pos, config));
	}

	private static ServerLevel ground(Block soil, BlockPos pos)
	{
		// Each call makes a fresh level. Only the 7 by 7 layer one block below pos is set, 49
		// blocks from -3 to 3 on x and z, so pos and everything above it start untouched.
		ServerLevel level = new ServerLevel();
		for (int x = -3; x <= 3; x++)
			for (int z = -3; z <= 3; z++)
				level.setBlock(pos.offset(x, -1, z), soil.defaultBlockState(), Block.UPDATE_ALL);
		return level;
	}

	@Test
	void theFeaturesPlacementsAndBiomeModifierAreRegistered()
	{
		// Only these eleven ids are checked here; the other fruit trees are placed by name in a
		// later test.
		for (String id : List.of("clouds", "stick_doodad", "stone_doodad", "bone_doodad", "burnium_doodad", "endimium_doodad", "pineapple_plant", "pricklypear_plant", "apple_tree", "coconut_tree", "mulberry_tree"))
			assertNotNull(BuiltInRegistries.FEATURE.get(Terraqueous.RESOURCE.apply(id)), id);
		assertNotNull(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE.get(Terraqueous.RESOURCE.apply("surface_with_chance")));
		assertNotNull(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE.get(Terraqueous.RESOURCE.apply("clouds")));
		assertNotNull(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get(Terraqueous.RESOURCE.apply("worldgen")));
	}

	@Test
	void cloudsFillTheSkyWithCloudBlocks()
	{
		ServerLevel level = new ServerLevel();
		BlockPos pos = new BlockPos(8, 200, 8);
		// The config values are passed as given; the test needs only some seed to place clouds.
		ConfigurationClouds config = new ConfigurationClouds(40, 40, 40, 40, 40, 40, 1, 1, 1, 0);
		boolean placed = false;
		// Tries up to eight seeds, 0 to 7, on the same level, and stops at the first that returns
		// true.
		for (long seed = 0; seed < 8 && !placed; seed++) placed = place("clouds", level, pos, config, seed);

		assertTrue(placed);
		int clouds = 0;
		// Counts cloud blocks in a 33 by 21 by 33 box around pos, reaching 16 blocks out on x and
		// z and 10 up and down.
		for (BlockPos at : BlockPos.betweenClosed(pos.offset(-16, -10, -16), pos.offset(16, 10, 16)))
			if (level.getBlockState(at).getBlock() instanceof BlockCloud) clouds++;
		assertTrue(clouds > 0);
	}

	@Test
	void doodadsLieOnSolidGround()
	{
		BlockPos pos = new BlockPos(0, 64, 0);
		ServerLevel level = ground(Blocks.STONE, pos);
		// Both placements use seed 0; pos.east() still lies over the 7 by 7 floor, so each doodad
		// has stone below it.
		place("stick_doodad", level, pos, FeatureConfiguration.NONE, 0L);
		place("bone_doodad", level, pos.east(), FeatureConfiguration.NONE, 0L);

		assertSame(Roster.Blocks.DOODAD_BRANCH.get(), level.getBlockState(pos).getBlock());
		assertSame(Roster.Blocks.DOODAD_BONE.get(), level.getBlockState(pos.east()).getBlock());
	}

	/**
	 * Places the feature with one seed after another until it writes the origin, as chunks retry.
	 */
	private static ServerLevel placeUntilSet(String id, Block soil, BlockPos pos)
	{
		// Each of up to 32 seeds runs on a new floor, so a refused attempt leaves nothing behind
		// for the next. The first level whose origin is not air is returned.
		for (long seed = 0; seed < 32; seed++)
		{
			ServerLevel level = ground(soil, pos);
			// Spread seeds: the first draws of neighbouring small seeds are alike.
			place(id, level, pos, FeatureConfiguration.NONE, seed * 0x9E3779B97F4A7C15L);
			if (!level.getBlockState(pos).isAir()) return level;
		}
		// After 32 refusals the test fails and names the feature id.
		throw new AssertionError(id + " placed nothing");
	}

	@Test
	void stonesAndCrystalsMatchTheGroundTheyLieOn()
	{
		BlockPos pos = new BlockPos(0, 64, 0);
		// The same stone_doodad feature gives a sandstone doodad on sand and a stone doodad on
		// stone.
		assertSame(Roster.Blocks.DOODAD_SANDSTONE.get(), placeUntilSet("stone_doodad", Blocks.SAND, pos).getBlockState(pos).getBlock());
		assertSame(Roster.Blocks.DOODAD_STONE.get(), placeUntilSet("stone_doodad", Blocks.STONE, pos).getBlockState(pos).getBlock());

		ServerLevel nether = placeUntilSet("burnium_doodad", Blocks.NETHERRACK, pos);
		assertSame(Roster.Blocks.DOODAD_BURNIUM.get(), nether.getBlockState(pos).getBlock());
		// The burnium doodad also turns the netherrack under it into burnium ore; the endimium
		// case below does the same on end stone.
		assertSame(Roster.Blocks.BURNIUM_ORE.get(), nether.getBlockState(pos.below()).getBlock());
		ServerLevel end = placeUntilSet("endimium_doodad", Blocks.END_STONE, pos);
		assertSame(Roster.Blocks.DOODAD_ENDIMIUM.get(), end.getBlockState(pos).getBlock());
		assertSame(Roster.Blocks.ENDIMIUM_ORE.get(), end.getBlockState(pos.below()).getBlock());
	}

	@Test
	void pineappleAndPricklyPearGrowOnTheirSoil()
	{
		BlockPos pos = new BlockPos(0, 64, 0);
		ServerLevel level = ground(Blocks.GRASS_BLOCK, pos);
		// Seed 0 on grass is expected to place the pineapple at pos; the pricklypear case below
		// puts the mod's cactus on sand.
		place("pineapple_plant", level, pos, FeatureConfiguration.NONE, 0L);
		assertSame(Roster.Blocks.PINEAPPLE.get(), level.getBlockState(pos).getBlock());

		ServerLevel desert = ground(Blocks.SAND, pos);
		place("pricklypear_plant", desert, pos, FeatureConfiguration.NONE, 0L);
		assertSame(Roster.Blocks.CACTUS.get(), desert.getBlockState(pos).getBlock());
	}

	@Test
	void eachFruitTreeGrowsOnGrassAndAMiniTreeOnStone()
	{
		BlockPos pos = new BlockPos(0, 64, 0);
		// Each of the eleven trees is placed twice, each time on a new level with seed 0: once on
		// grass, where the origin must be filled, and once on stone.
		for (String tree : List.of("apple", "cherry", "orange", "pear", "peach", "mango", "lemon", "plum", "banana", "coconut", "mulberry"))
		{
			ServerLevel level = ground(Blocks.GRASS_BLOCK, pos);
			assertTrue(place(tree + "_tree", level, pos, FeatureConfiguration.NONE, 0L), tree);
			assertFalse(level.getBlockState(pos).isAir(), tree);

			ServerLevel rock = ground(Blocks.STONE, pos);
			assertTrue(place(tree + "_tree", rock, pos, FeatureConfiguration.NONE, 0L), tree);
			// On stone the tree still counts as placed, and the block under the origin must now be
			// gravel instead of stone.
			assertSame(Blocks.GRAVEL, rock.getBlockState(pos.below()).getBlock(), tree);
		}
	}

	@Test
	void theServerStartAddsTheVillageAndOutpostPieces()
	{
		// The template pools are read from the server's registries, after the server start has
		// run.
		var pools = Host.getServer().registryAccess().registryOrThrow(Registries.TEMPLATE_POOL);
		StructureTemplatePool desert = pools.get(ResourceLocation.withDefaultNamespace("village/desert/town_centers"));
		assertEquals(250, desert.size());
		// The first raw entry must be the mod's desert meeting point, checked through the
		// template's string form.
		assertTrue(desert.getRawTemplates().get(0).getFirst().toString().contains("terraqueous:village/desert/town_centers/desert_meeting_point_1"));
		assertEquals(2, pools.get(ResourceLocation.withDefaultNamespace("pillager_outpost/features")).size());
		assertEquals(4, pools.get(ResourceLocation.withDefaultNamespace("village/plains/zombie/houses")).size());
		assertEquals(0, pools.get(ResourceLocation.withDefaultNamespace("village/savanna/houses")).size());
	}
	/**
	 * A level in a dimension whose effects id is on the config's global blacklist by default.
	 */
	private static ServerLevel spectre()
	{
		// An anonymous ServerLevel that differs from a plain one only in its dimension type, built
		// anew on each call.
		return new ServerLevel()
		{
			@Override
			public DimensionType dimensionType()
			{
				// Only the id given here sets this level apart from a plain ServerLevel in the
				// blacklist check below.
				return new DimensionType(-64, 384, 384, ResourceLocation.fromNamespaceAndPath("randomthings", "spectre"));
			}
		};
	}

	@Test
	void aBlacklistedDimensionGetsNoFeatures()
	{
		ServerLevel level = spectre();
		BlockPos pos = new BlockPos(0, 64, 0);
		// The grass floor is the same one the other tests use, so the refusals below come from the
		// dimension and not from the ground.
		for (int x = -3; x <= 3; x++)
			for (int z = -3; z <= 3; z++)
				level.setBlock(pos.offset(x, -1, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);

		// With an empty extra list, the spectre level is blacklisted by the default config alone,
		// while a plain ServerLevel is not.
		assertTrue(WorldGenerator.isBlacklisted(level, List.of()));
		assertFalse(WorldGenerator.isBlacklisted(new ServerLevel(), List.of()));
		assertFalse(place("stick_doodad", level, pos, FeatureConfiguration.NONE, 0L));
		assertFalse(place("apple_tree", level, pos, FeatureConfiguration.NONE, 0L));
		assertFalse(place("pineapple_plant", level, pos, FeatureConfiguration.NONE, 0L));
		// Clouds are tried 100 blocks higher, with the same config the cloud test places with.
		assertFalse(place("clouds", level, pos.above(100), new ConfigurationClouds(40, 40, 40, 40, 40, 40, 1, 1, 1, 0), 0L));
		// After the four refused placements, the origin is still air.
		assertTrue(level.getBlockState(pos).isAir());
	}

	@Test
	void featuresRefuseUnsuitableGround()
	{
		BlockPos pos = new BlockPos(0, 64, 0);
		ServerLevel sand = ground(Blocks.SAND, pos);
		// Pineapple is tried on sand, prickly pear on grass and the stick doodad on a level with
		// no floor, each the wrong ground for that feature.
		place("pineapple_plant", sand, pos, FeatureConfiguration.NONE, 0L);
		// The apple tree also refuses sand, and here its return value itself is checked.
		assertFalse(place("apple_tree", sand, pos, FeatureConfiguration.NONE, 0L));
		ServerLevel grass = ground(Blocks.GRASS_BLOCK, pos);
		place("pricklypear_plant", grass, pos, FeatureConfiguration.NONE, 0L);
		ServerLevel air = new ServerLevel();
		place("stick_doodad", air, pos, FeatureConfiguration.NONE, 0L);

		// Each refused feature has left its origin as air.
		assertTrue(sand.getBlockState(pos).isAir());
		assertTrue(grass.getBlockState(pos).isAir());
		assertTrue(air.getBlockState(pos).isAir());
		// Below the lowest allowed height nothing generates either.
		assertFalse(WorldGenerator.canGenerate(grass, new BlockPos(0, -64, 0), List.of()));
		assertTrue(WorldGenerator.canGenerate(grass, new BlockPos(0, -63, 0), List.of()));
	}

	@Test
	void placementsSpreadOverTheSurfaceAndSetCloudHeight()
	{
		BlockPos origin = new BlockPos(0, 0, 0);
		ServerLevel level = new ServerLevel();
		// Grass fills y 69 over x and z from 0 to 15, so the surface above it is at y 70.
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				level.setBlock(new BlockPos(x, 69, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
		PlacementContext context = new PlacementContext(level, null, Optional.empty());

		// Seed 3 with these arguments must yield six positions.
		List<BlockPos> spots = PlacementSurfaceWithChance.of(6, 1F, 16).getPositions(context, RandomSource.create(3L), origin).toList();
		assertEquals(6, spots.size());
		// Each position is either the unmoved origin or sits on the surface at y 70.
		assertTrue(spots.stream().allMatch(at -> at.equals(origin) || at.getY() == 70));
		// The same seed gives no positions at all when the second argument is 0.0001 instead of 1.
		assertEquals(0, PlacementSurfaceWithChance.of(6, 0.0001F, 16).getPositions(context, RandomSource.create(3L), origin).count());

		// With seed 1, the false flag puts the first position at y 288, while true below keeps it
		// at exactly the 192 passed in.
		assertEquals(288, PlacementClouds.of(0.75D, 192, false, 1F).getPositions(context, RandomSource.create(1L), origin).findFirst().orElseThrow().getY());
		assertEquals(192, PlacementClouds.of(0.75D, 192, true, 1F).getPositions(context, RandomSource.create(1L), origin).findFirst().orElseThrow().getY());
	}

	@Test
	void theBiomeModifierAddsItsFeaturesToItsBiomesOnly()
	{
		// Bare holders are bound to the vanilla forest and desert keys and to the apple-tree
		// placed key from WorldGenKeys.
		Holder.Reference<Biome> forest = new Holder.Reference<>(new Biome(0));
		forest.bindKey(ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace("forest")));
		Holder.Reference<Biome> desert = new Holder.Reference<>(new Biome(0));
		desert.bindKey(ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace("desert")));
		Holder.Reference<PlacedFeature> apple = new Holder.Reference<>(new PlacedFeature());
		apple.bindKey(WorldGenKeys.PLACED_FEATURE.TREES_APPLE);
		// The modifier targets only the forest set and adds the apple feature at the vegetal
		// decoration step.
		Modifier modifier = new Modifier(HolderSet.direct(List.of(forest)), HolderSet.direct(List.of(apple)), GenerationStep.Decoration.VEGETAL_DECORATION);

		ModifiableBiomeInfo.BiomeInfo.Builder inForest = new ModifiableBiomeInfo.BiomeInfo.Builder();
		// Three builders are filled: forest in ADD, desert in ADD, and forest in
		// BEFORE_EVERYTHING.
		modifier.modify(forest, BiomeModifier.Phase.ADD, inForest);
		ModifiableBiomeInfo.BiomeInfo.Builder inDesert = new ModifiableBiomeInfo.BiomeInfo.Builder();
		modifier.modify(desert, BiomeModifier.Phase.ADD, inDesert);
		ModifiableBiomeInfo.BiomeInfo.Builder early = new ModifiableBiomeInfo.BiomeInfo.Builder();
		modifier.modify(forest, BiomeModifier.Phase.BEFORE_EVERYTHING, early);

		// Only the forest in the ADD phase gets the apple feature; a biome outside the set, or
		// another phase, gets nothing.
		assertEquals(List.of(apple), inForest.getGenerationSettings().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION));
		assertTrue(inDesert.getGenerationSettings().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION).isEmpty());
		assertTrue(early.getGenerationSettings().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION).isEmpty());
		// codec() must return the very serializer registered under worldgen.
		assertSame(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get(Terraqueous.RESOURCE.apply("worldgen")), modifier.codec());
	}
}
