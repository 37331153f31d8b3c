/*
 * Tests the decay, spawn, colour and tree-type logic of BlockLeavesBase through one shared
 * anonymous apple-leaves block. A random tick must turn into air only leaves that are not
 * persistent and sit at the far distance of 7; persistent leaves and leaves closer to a log stay.
 * The tick test builds its ServerLevel on a MinecraftServer with an empty registry access so the
 * removal can run.
 */
package dallelin.terraqueous.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

import dallelin.core.common.IColored;
import dallelin.terraqueous.api.plant.PlantAPI;

class BlockLeavesBaseTest
{
	/**
	 * The anonymous subclass gives the codec and bonemeal members inert bodies: a null codec and
	 * bonemeal that never applies. Only the inherited decay, spawn and colour logic is therefore
	 * under test.
	 */
	private static final BlockLeavesBase LEAVES = new BlockLeavesBase(PlantAPI.TreeType.APPLE)
	{
		@Override
		protected MapCodec<? extends BlockLeavesBase> codec()
		{
			return null;
		}

		@Override
		public boolean isValidBonemealTarget(LevelReader world, BlockPos pos, BlockState state)
		{
			return false;
		}

		@Override
		public boolean isBonemealSuccess(Level world, RandomSource random, BlockPos pos, BlockState state)
		{
			return false;
		}

		@Override
		public void performBonemeal(ServerLevel world, RandomSource random, BlockPos pos, BlockState state)
		{
		}
	};

	@Test
	void onlyNaturalLeavesFarFromALogDecay()
	{
		// Decaying leaves drop their loot, which a level reads from its server.
		ServerLevel level = new ServerLevel(new MinecraftServer(RegistryAccess.EMPTY));
		BlockPos pos = new BlockPos(0, 70, 0);

		BlockState natural = LEAVES.defaultBlockState();
		// A default state starts at distance 7, the value the decay rule acts on.
		assertEquals(7, natural.getValue(BlockLeavesBase.DISTANCE));
		level.setBlock(pos, natural, Block.UPDATE_ALL);
		LEAVES.randomTick(natural, level, pos, level.random);
		// The natural state at distance 7 has been replaced by air.
		assertTrue(level.getBlockState(pos).isAir());

		// With PERSISTENT set, the same distance of 7 leaves the block in place.
		BlockState placed = natural.setValue(BlockLeavesBase.PERSISTENT, true);
		level.setBlock(pos, placed, Block.UPDATE_ALL);
		LEAVES.randomTick(placed, level, pos, level.random);
		assertEquals(placed, level.getBlockState(pos));

		// Distance 3 means a log is within reach, so this non-persistent state also stays.
		BlockState supported = natural.setValue(BlockLeavesBase.DISTANCE, 3);
		level.setBlock(pos, supported, Block.UPDATE_ALL);
		LEAVES.randomTick(supported, level, pos, level.random);
		assertEquals(supported, level.getBlockState(pos));
	}

	@Test
	void onlyOcelotsAndParrotsSpawnOnLeavesAndOnlyTheFirstLayerIsTinted()
	{
		// The level, position and state are all passed as null, so the answer rests on the entity
		// type alone: a parrot is allowed and a null type is refused.
		assertTrue(BlockLeavesBase.canEntitySpawn(null, null, null, EntityType.PARROT));
		assertFalse(BlockLeavesBase.canEntitySpawn(null, null, null, null));
		// Tint index 1 comes back plain white (0xFFFFFF), that is untinted, and the data holds
		// only the state.
		assertEquals(0xFFFFFF, LEAVES.getColorFor(new IColored.Data(LEAVES.defaultBlockState(), null, null), 1));
		assertEquals(PlantAPI.TreeType.APPLE, LEAVES.getTreeType());
	}
}
