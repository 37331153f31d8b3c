package dallelin.terraqueous.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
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

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.block.BlockCloud;
import dallelin.terraqueous.common.worldgen.ConfigurationClouds;
import standin.Host;

/**
 * World generation jobs: the registered features place their blocks on a stand-in level, the
 * placement rules and blacklists follow the config, and the server start adds the village pieces.
 */
class WorldJobsTest
{
	@BeforeAll
	static void start() throws Exception
	{
		Host.load();
	}

	@SuppressWarnings("unchecked")
	private static <C extends FeatureConfiguration> boolean place(String id, ServerLevel level, BlockPos pos, C config, long seed)
	{
		Feature<C> feature = (Feature<C>) BuiltInRegistries.FEATURE.get(Terraqueous.RESOURCE.apply(id));
		return feature.place(new FeaturePlaceContext<>(Optional.empty(), level, null, RandomSource.create(seed), pos, config));
	}

	private static ServerLevel ground(Block soil, BlockPos pos)
	{
		ServerLevel level = new ServerLevel();
		for (int x = -3; x <= 3; x++)
			for (int z = -3; z <= 3; z++)
				level.setBlock(pos.offset(x, -1, z), soil.defaultBlockState(), 3);
		return level;
	}

	@Test
	void theFeaturesPlacementsAndBiomeModifierAreRegistered()
	{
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
		ConfigurationClouds config = new ConfigurationClouds(40, 40, 40, 40, 40, 40, 1, 1, 1, 0);
		boolean placed = false;
		for (long seed = 0; seed < 8 && !placed; seed++) placed = place("clouds", level, pos, config, seed);

		assertTrue(placed);
		int clouds = 0;
		for (BlockPos at : BlockPos.betweenClosed(pos.offset(-16, -10, -16), pos.offset(16, 10, 16)))
			if (level.getBlockState(at).getBlock() instanceof BlockCloud) clouds++;
		assertTrue(clouds > 0);
	}

	@Test
	void doodadsLieOnSolidGround()
	{
		BlockPos pos = new BlockPos(0, 64, 0);
		ServerLevel level = ground(Blocks.STONE, pos);
		place("stick_doodad", level, pos, FeatureConfiguration.NONE, 0L);
		place("bone_doodad", level, pos.east(), FeatureConfiguration.NONE, 0L);

		assertSame(Roster.Blocks.DOODAD_BRANCH.get(), level.getBlockState(pos).getBlock());
		assertSame(Roster.Blocks.DOODAD_BONE.get(), level.getBlockState(pos.east()).getBlock());
	}

	@Test
	void pineappleAndPricklyPearGrowOnTheirSoil()
	{
		BlockPos pos = new BlockPos(0, 64, 0);
		ServerLevel level = ground(Blocks.GRASS_BLOCK, pos);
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
		for (String tree : List.of("apple", "cherry", "orange", "pear", "peach", "mango", "lemon", "plum", "banana", "coconut", "mulberry"))
		{
			ServerLevel level = ground(Blocks.GRASS_BLOCK, pos);
			assertTrue(place(tree + "_tree", level, pos, FeatureConfiguration.NONE, 0L), tree);
			assertFalse(level.getBlockState(pos).isAir(), tree);

			ServerLevel rock = ground(Blocks.STONE, pos);
			assertTrue(place(tree + "_tree", rock, pos, FeatureConfiguration.NONE, 0L), tree);
			assertSame(Blocks.GRAVEL, rock.getBlockState(pos.below()).getBlock(), tree);
		}
	}

	@Test
	void theServerStartAddsTheVillageAndOutpostPieces()
	{
		var pools = Host.getServer().registryAccess().registryOrThrow(Registries.TEMPLATE_POOL);
		StructureTemplatePool desert = pools.get(ResourceLocation.withDefaultNamespace("village/desert/town_centers"));
		assertEquals(250, desert.size());
		assertTrue(desert.getRawTemplates().get(0).getFirst().toString().contains("terraqueous:village/desert/town_centers/desert_meeting_point_1"));
		assertEquals(2, pools.get(ResourceLocation.withDefaultNamespace("pillager_outpost/features")).size());
		assertEquals(4, pools.get(ResourceLocation.withDefaultNamespace("village/plains/zombie/houses")).size());
		assertEquals(0, pools.get(ResourceLocation.withDefaultNamespace("village/savanna/houses")).size());
	}
}
