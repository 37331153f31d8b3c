/*
 * Tests BlockPile, a layered block that gains a layer each time it is placed onto itself. It needs
 * a block below to stay, and its constructor flag decides whether it cancels an entity's fall.
 * Placement goes through getStateForPlacement with a context built by place, so the layer count
 * comes from whatever state the level holds at the clicked position.
 */
package dallelin.terraqueous.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BlockPileTest
{
	/**
	 * The second argument makes the pile soft. HAY with true takes a fall away and GRAVEL with
	 * false does not, as the last test shows.
	 */
	private static final BlockPile HAY = new BlockPile(BlockBehaviour.Properties.of(), true);
	private static final BlockPile GRAVEL = new BlockPile(BlockBehaviour.Properties.of(), false);

	/**
	 * Builds a placement at pos as if its top face were clicked with an empty main hand and no
	 * player, so the result depends only on what already sits at pos.
	 */
	private static BlockState place(Level level, BlockPos pos)
	{
		return HAY.getStateForPlacement(new BlockPlaceContext(level, null, InteractionHand.MAIN_HAND, ItemStack.EMPTY, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false)));
	}

	@Test
	void placingOnAPileAddsALayerUpToFour()
	{
		Level level = new Level(false);
		BlockPos pos = new BlockPos(0, 64, 0);

		// With nothing at pos yet, the first placement is a single layer, STACKED 0.
		BlockState state = place(level, pos);
		assertEquals(0, state.getValue(BlockPile.STACKED));

		// Each pass stores the last state and places onto it again. STACKED goes 1, 2, 3 and stays
		// 3 on the fourth pass, so a pile holds at most four layers (0 to 3).
		for (int layers = 1; layers <= 4; layers++)
		{
			level.setBlock(pos, state, Block.UPDATE_ALL);
			state = place(level, pos);
			assertEquals(Math.min(layers, 3), state.getValue(BlockPile.STACKED));
		}

		// Each layer raises the shape: a single layer is 1/16 high, a full pile 3/4.
		assertEquals(1.0D / 16.0D, HAY.getShape(HAY.defaultBlockState(), level, pos, null).bounds().maxY, 1.0E-9D);
		// The state left after the loop is the full pile at STACKED 3.
		assertEquals(0.75D, HAY.getShape(state, level, pos, null).bounds().maxY, 1.0E-9D);
	}

	@Test
	void aPileNeedsABlockUnderIt()
	{
		Level level = new Level(false);
		BlockPos pos = new BlockPos(0, 64, 0);
		// On an empty level the block below is air, so the pile cannot stay.
		assertFalse(HAY.canSurvive(HAY.defaultBlockState(), level, pos));

		// Basalt below gives canSurvive the support it looks for.
		level.setBlock(pos.below(), Blocks.BASALT.defaultBlockState(), Block.UPDATE_ALL);
		assertTrue(HAY.canSurvive(HAY.defaultBlockState(), level, pos));

		// Once the support is gone, a neighbour update removes the pile.
		level.setBlock(pos, HAY.defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(pos.below(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		// neighborChanged is called directly with air as the changed block at the position below.
		// The pile, no longer able to survive, is cleared to air.
		HAY.neighborChanged(HAY.defaultBlockState(), level, pos, Blocks.AIR, pos.below(), false);
		assertTrue(level.getBlockState(pos).isAir());
	}

	@Test
	void onlyASoftPileTakesTheFallAway()
	{
		Level level = new Level(false);
		Entity entity = new Entity(EntityType.OCELOT, level);

		// fallDistance is reset to 10 before each call. The soft HAY sets it to 0, while GRAVEL
		// leaves it unchanged.
		entity.fallDistance = 10.0F;
		HAY.fallOn(level, HAY.defaultBlockState(), BlockPos.ZERO, entity, 10.0F);
		assertEquals(0.0F, entity.fallDistance);

		entity.fallDistance = 10.0F;
		GRAVEL.fallOn(level, GRAVEL.defaultBlockState(), BlockPos.ZERO, entity, 10.0F);
		assertEquals(10.0F, entity.fallDistance);
	}
}
