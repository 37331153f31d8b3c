/*
 * Tests BlockWall placement. Each side's height follows the neighbour beside it and what sits
 * above, the post height follows the block above, and placing into water sets WATERLOGGED. place
 * builds a clicked-on-top context, and each assertion places again after the neighbours change, so
 * every result reflects only the level's current blocks. Rotation and the shapes of all possible
 * states are checked as well.
 */
package dallelin.terraqueous.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BlockWallTest
{
	/**
	 * The anonymous body only supplies a null codec so the class can be built; none of the tests
	 * call it.
	 */
	private static final BlockWall WALL = new BlockWall(BlockBehaviour.Properties.of(), 2, 16, 16, 1, 0, 14, 16)
	{
		@Override
		protected MapCodec<? extends BlockWall> codec()
		{
			return null;
		}
	};

	private static BlockState place(Level level, BlockPos pos)
	{
		return WALL.getStateForPlacement(new BlockPlaceContext(level, null, InteractionHand.MAIN_HAND, ItemStack.EMPTY, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false)));
	}

	@Test
	void sidesConnectToSolidNeighboursAndRiseUnderTheSameWall()
	{
		Level level = new Level(false);
		BlockPos pos = new BlockPos(0, 64, 0);
		// Solid basalt to the north is the only neighbour, so only the north side should connect.
		level.setBlock(pos.north(), Blocks.BASALT.defaultBlockState(), Block.UPDATE_ALL);

		BlockState alone = place(level, pos);
		// With nothing above, the connected side is LOW, the open east side is NONE and the post
		// is NORMAL.
		assertEquals(WallSide.LOW, alone.getValue(BlockWall.WALL_HEIGHT_NORTH));
		assertEquals(WallSide.NONE, alone.getValue(BlockWall.WALL_HEIGHT_EAST));
		assertEquals(BlockWall.PostHeight.NORMAL, alone.getValue(BlockWall.POST_HEIGHT));

		// The same wall state placed above makes the connected side under it TALL and the post
		// TALL.
		level.setBlock(pos.above(), alone, Block.UPDATE_ALL);
		BlockState under = place(level, pos);
		assertEquals(WallSide.TALL, under.getValue(BlockWall.WALL_HEIGHT_NORTH));
		assertEquals(BlockWall.PostHeight.TALL, under.getValue(BlockWall.POST_HEIGHT));

		// A full basalt block above instead gives the third post height, EXT.
		level.setBlock(pos.above(), Blocks.BASALT.defaultBlockState(), Block.UPDATE_ALL);
		assertEquals(BlockWall.PostHeight.EXT, place(level, pos).getValue(BlockWall.POST_HEIGHT));

		// Rotating 90 degrees clockwise moves the north side's LOW value onto the east side.
		assertEquals(WallSide.LOW, WALL.rotate(alone, Rotation.CLOCKWISE_90).getValue(BlockWall.WALL_HEIGHT_EAST));
	}

	@Test
	void aWallPlacedInWaterIsWaterloggedAndEveryStateHasAShape()
	{
		Level level = new Level(false);
		BlockPos pos = new BlockPos(0, 64, 0);
		// Water already fills pos before placement, and placement reads it to set WATERLOGGED.
		level.setBlock(pos, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);

		assertTrue(place(level, pos).getValue(BlockWall.WATERLOGGED));
		// Every combination in the state definition must have a non-empty outline and a non-empty
		// collision shape, so no state is left without a shape.
		for (BlockState state : WALL.getStateDefinition().getPossibleStates())
			assertTrue(!WALL.getShape(state, level, pos, null).isEmpty() && !WALL.getCollisionShape(state, level, pos, null).isEmpty());
	}
}
