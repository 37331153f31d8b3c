/*
 * Checks the shipped data against a loaded overworld. Each block test places a block, breaks it
 * through breakBlock and inspects the stacks that fell. The biome test reads a vanilla biome's
 * generation settings from the server's biome registry. start reloads the host and takes its
 * overworld before every test, and the tests work at separate x positions along z 400 so their
 * drops stay apart.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.common.block.BlockDoor;
import dallelin.terraqueous.common.component.DoorStyle;
import dallelin.terraqueous.common.worldgen.WorldGenKeys;
import standin.Host;

/**
 * The shipped data: blocks drop what their loot tables give, doodads drop the items their
 * tags name, and the biome modifiers give a biome the flowers of its group.
 */
class DataTest
{
	/**
	 * Overworld taken from the host in start; every test places, breaks and reads its blocks here.
	 */
	private ServerLevel level;

	@BeforeEach
	void start() throws Exception
	{
		// Loaded first, since the overworld and the server registries are read from the host
		// afterwards.
		Host.load();
		this.level = Host.getOverworld();
	}

	/**
	 * Breaks the block at the position as the level does, and gives back the stacks it dropped.
	 */
	private List<ItemStack> breakBlock(BlockPos pos)
	{
		// Passing true makes destroyBlock spawn the block's drops as item entities, which the next
		// line then gathers.
		this.level.destroyBlock(pos, true);
		// new AABB(pos) is the one-block cube of the broken block, so only item entities touching
		// that cube are counted.
		List<ItemEntity> dropped = this.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos));
		// Discarding the gathered drops keeps them from being found again when a later pass breaks
		// a block at the same position.
		dropped.forEach(ItemEntity::discard);
		return dropped.stream().map(ItemEntity::getItem).toList();
	}

	@Test
	void brokenDoorsKeepTheirStyleAndPotsGiveBackTheirFlower()
	{
		BlockPos pos = new BlockPos(0, 64, 400);
		// Every door style is checked, and each pass reuses pos because breakBlock has already
		// cleared the previous drops.
		for (DoorStyle.Enum style : DoorStyle.Enum.values())
		{
			this.level.setBlock(pos, Roster.Blocks.CHERRY_DOOR.get().defaultBlockState().setValue(BlockDoor.STYLE, style), Block.UPDATE_ALL);
			List<ItemStack> drops = this.breakBlock(pos);
			assertEquals(1, drops.size());
			assertEquals(Roster.Items.CHERRY_DOOR.get(), drops.get(0).getItem());
			// The single dropped door item must carry the broken block's style, read back through
			// DoorStyle.Enum.getStyle.
			assertEquals(style, DoorStyle.Enum.getStyle(drops.get(0)));
		}

		this.level.setBlock(pos, Roster.Blocks.POTTED_ROSE.get().defaultBlockState(), Block.UPDATE_ALL);
		List<Item> drops = this.breakBlock(pos).stream().map(ItemStack::getItem).toList();
		// The list comparison fixes the order: the empty pot comes first, then the rose.
		assertEquals(List.of(Items.FLOWER_POT, Roster.Items.FLOWER_ROSE.get()), drops);
	}

	@Test
	void anEndimiumDoodadDropsEndimium()
	{
		BlockPos pos = new BlockPos(40, 64, 400);
		boolean dropped = false;
		// The doodad's drop is random, so the block is placed and broken up to 200 times, stopping
		// at the first break that yields a gem or dust.
		for (int i = 0; i < 200 && !dropped; i++)
		{
			this.level.setBlock(pos, Roster.Blocks.DOODAD_ENDIMIUM.get().defaultBlockState(), Block.UPDATE_ALL);
			dropped = this.breakBlock(pos).stream().anyMatch(stack -> stack.is(Roster.Items.ENDIMIUM_GEM.get()) || stack.is(Roster.Items.ENDIMIUM_DUST.get()));
		}
		assertTrue(dropped);
	}

	@Test
	void aPlainsBiomeGetsThePlainsFlowers()
	{
		Registry<Biome> biomes = Host.getServer().registryAccess().registryOrThrow(Registries.BIOME);
		// features() is indexed by decoration step ordinal, so this holds only the plains features
		// placed in the vegetal step.
		HolderSet<PlacedFeature> features = biomes.get(ResourceLocation.withDefaultNamespace("plains")).getGenerationSettings().features().get(GenerationStep.Decoration.VEGETAL_DECORATION.ordinal());
		assertTrue(features.stream().anyMatch(feature -> feature.is(WorldGenKeys.PLACED_FEATURE.FLOWERS_PLAINS)));
		// The forest group's flowers must not be added to plains as well.
		assertFalse(features.stream().anyMatch(feature -> feature.is(WorldGenKeys.PLACED_FEATURE.FLOWERS_FOREST)));
	}
}
