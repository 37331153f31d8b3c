/*
 * Calls ItemWrench.useOn in a one-block world. FacingBlock's rotate maps CLOCKWISE_90 to one
 * clockwise step and any other rotation to three clockwise steps, which is one step anticlockwise.
 * The tests check the direction of the turn with and without sneaking. They also check that a
 * block without facing, or a player who may not build, leaves the state unchanged and yields PASS.
 */
package dallelin.core.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import dallelin.core.common.Helpers;

/**
 * The wrench turns blocks a quarter turn, the other way while sneaking, and passes the use on
 * (the hammer then acts as a shovel) when nothing turns.
 */
class ItemWrenchTest
{
	private static final BlockPos POS = new BlockPos(1, 64, 1);

	private static class FacingBlock extends Block
	{
		FacingBlock()
		{
			super(BlockBehaviour.Properties.of());
		}

		@Override
		protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
		{
			builder.add(BlockStateProperties.HORIZONTAL_FACING);
		}

		@Override
		protected BlockState rotate(BlockState state, Rotation rotation)
		{
			Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
			// Three getClockWise steps equal one anticlockwise step, so north becomes west for any
			// rotation other than CLOCKWISE_90.
			return state.setValue(BlockStateProperties.HORIZONTAL_FACING, rotation == Rotation.CLOCKWISE_90 ? facing.getClockWise() : facing.getClockWise().getClockWise().getClockWise());
		}
	}

	private static InteractionResult use(ServerLevel world, Player player)
	{
		ItemWrench wrench = new ItemWrench(new Item.Properties());
		// A new wrench on each use. Helpers.fakeMOP supplies a hit on the up face at POS.
		return wrench.useOn(new UseOnContext(world, player, InteractionHand.MAIN_HAND, new ItemStack(wrench), Helpers.fakeMOP(POS, Direction.UP)));
	}

	@Test
	void turnsClockwiseAndAnticlockwiseWhileSneaking()
	{
		ServerLevel world = new ServerLevel();
		Player player = new Player(world);
		Block block = new FacingBlock();
		world.setBlock(POS, block.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH), Block.UPDATE_ALL);

		// A successful turn yields CONSUME and moves north to east.
		assertEquals(InteractionResult.CONSUME, use(world, player));
		assertEquals(Direction.EAST, world.getBlockState(POS).getValue(BlockStateProperties.HORIZONTAL_FACING));

		player.setShiftKeyDown(true);
		use(world, player);
		use(world, player);
		// Sneaking turns anticlockwise twice: east to north, then north to west.
		assertEquals(Direction.WEST, world.getBlockState(POS).getValue(BlockStateProperties.HORIZONTAL_FACING));
	}

	@Test
	void passesWhenNothingTurnsOrThePlayerMayNotBuild()
	{
		ServerLevel world = new ServerLevel();
		Player player = new Player(world);
		BlockState plain = new Block(BlockBehaviour.Properties.of()).defaultBlockState();
		world.setBlock(POS, plain, Block.UPDATE_ALL);
		// A block without facing cannot turn, so the use passes and the state is unchanged.
		assertEquals(InteractionResult.PASS, use(world, player));
		assertEquals(plain, world.getBlockState(POS));

		BlockState facing = new FacingBlock().defaultBlockState();
		world.setBlock(POS, facing, Block.UPDATE_ALL);
		// Even a block that could turn stays as it is when the player may not build.
		player.getAbilities().mayBuild = false;
		assertEquals(InteractionResult.PASS, use(world, player));
		assertEquals(facing, world.getBlockState(POS));
	}
}
