/*
 * Implements a pergola gate whose blocks stack vertically. Each block works out from its
 * neighbours above and below whether it is the bottom block, a middle section or the top, and only
 * the bottom block has a door that opens and closes. Player use toggles the bottom block, and
 * neighbour updates keep the stacking flags and redstone power in step. Each toggle stamps the
 * block entity's last-used time, which shouldOvergrow reads to decide whether vines may grow over
 * the gate.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.common.tileentity.TileEntityPergolaGate;

public class BlockPergolaGate extends BlockPergola
{
	public static final MapCodec<BlockPergolaGate> CODEC = simpleCodec(properties -> new BlockPergolaGate());

	@Override public MapCodec<BlockPergolaGate> codec() { return CODEC; }

	/**
	 * FACING only decides an axis for shapes and connections, but its exact direction also records
	 * which way an opened door swings.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty OPEN = BooleanProperty.create("open");
	public static final BooleanProperty POWERED = BooleanProperty.create("powered");
	public static final BooleanProperty GATE_UP = BooleanProperty.create("gate_above");
	/**
	 * GATE_DOWN is true when a connectable gate sits below, so false marks the bottom block that
	 * owns the door, OPEN and POWERED.
	 */
	public static final BooleanProperty GATE_DOWN = BooleanProperty.create("gate_bellow");

	protected static final VoxelShape POSTS_NS = Shapes.or(Block.box(-0.1D, -0.1D, 6.9D, 1.1D, 16.1D, 9.1D), Block.box(14.9D, -0.1D, 6.9D, 16.1D, 16.1D, 9.1D));
	protected static final VoxelShape POSTS_EW = Shapes.or(Block.box(6.9D, -0.1D, -0.1D, 9.1D, 16.1D, 1.1D), Block.box(6.9D, -0.1D, 14.9D, 9.1D, 16.1D, 16.1D));
	protected static final VoxelShape TOP_BAR_NS = Block.box(0.9D, 14.9D, 6.9D, 15.1D, 16.1D, 9.1D);
	protected static final VoxelShape TOP_BAR_EW = Block.box(6.9D, 14.9D, 0.9D, 9.1D, 16.1D, 15.1D);

	protected static final VoxelShape DOOR_NS = Block.box(0.9D, 2.9D, 7.4D, 15.1D, 13.1D, 8.6D);
	protected static final VoxelShape DOOR_EW = Block.box(7.4D, 2.9D, 0.9D, 8.6D, 13.1D, 15.1D);

	protected static final VoxelShape GATE_TOP_NS = Shapes.or(POSTS_NS, TOP_BAR_NS);
	protected static final VoxelShape GATE_TOP_EW = Shapes.or(POSTS_EW, TOP_BAR_EW);
	protected static final VoxelShape GATE_BOTTOM_NS = Shapes.or(POSTS_NS, DOOR_NS);
	protected static final VoxelShape GATE_BOTTOM_EW = Shapes.or(POSTS_EW, DOOR_EW);

	/**
	 * Collision for a closed door runs from y 3 to 24 pixels, which is 8 pixels above this block's
	 * top, so a closed bottom door also blocks the lower half of the block above it.
	 */
	protected static final VoxelShape DOOR_COLLISION_NS = Block.box(1.0D, 3.0D, 7.5D, 15.0D, 24.0D, 8.5D);
	protected static final VoxelShape DOOR_COLLISION_EW = Block.box(7.5D, 3.0D, 1.0D, 8.5D, 24.0D, 15.0D);

	public BlockPergolaGate() { this.registerDefaultState(this.defaultBlockState().setValue(COVERING, EnumCover.NONE)); }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		builder.add(FACING, OPEN, POWERED, GATE_UP, GATE_DOWN);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TileEntityPergolaGate(pos, state); }

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// There are three cases: the bottom block gets posts plus door, the top block of a stack
		// gets posts plus top bar, and a middle block gets posts only. A single standalone gate
		// has GATE_DOWN false, so it takes the door shape.
		if (!state.getValue(GATE_DOWN))
			return state.getValue(FACING).getAxis() == Axis.X ? GATE_BOTTOM_EW : GATE_BOTTOM_NS;
		else if (!state.getValue(GATE_UP))
			return state.getValue(FACING).getAxis() == Axis.X ? GATE_TOP_EW : GATE_TOP_NS;
		else
			return state.getValue(FACING).getAxis() == Axis.X ? POSTS_EW : POSTS_NS;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// Only the bottom block's collision depends on OPEN: open leaves just the posts, closed
		// uses the tall door box. Upper blocks collide with their outline shape.
		if (!state.getValue(GATE_DOWN))
			return state.getValue(OPEN) ? (state.getValue(FACING).getAxis() == Axis.X ? POSTS_EW : POSTS_NS) : (state.getValue(FACING).getAxis() == Axis.X ? DOOR_COLLISION_EW : DOOR_COLLISION_NS);
		else
			return this.getShape(state, world, pos, context);
	}

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		ItemStack heldItem = player.getItemInHand(hand);
		// A held vine block is handed to the superclass, which handles the covering, when the top
		// or bottom face was clicked, when this is an upper block, or when the player is sneaking.
		// Clicking the side of a bottom gate without sneaking toggles the door instead.
		if (!heldItem.isEmpty() && (hit.getDirection().getAxis() == Axis.Y || state.getValue(GATE_DOWN) || player.isShiftKeyDown()) && heldItem.getItem() instanceof BlockItem blockItem && blockItem.getBlock() instanceof VineBlock)
			return super.useItemOn(stack, state, world, pos, player, hand, hit);
		else if (state.getValue(COVERING) != EnumCover.NONE)
		{
			// A covered gate plays a grass sound and refuses to toggle, so covering locks the door
			// in its current state.
			world.playSound(null, pos, SoundEvents.GRASS_HIT, SoundSource.BLOCKS, 1.0F, 1.0F);
			return ItemInteractionResult.FAIL;
		}
		else if (state.getValue(GATE_DOWN))
			return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		else
		{
			// When opening, a gate facing toward the player is flipped to the player's direction.
			// Example: the player faces north and the gate faces south, so FACING becomes north
			// and the door swings away from the player.
			if (state.getValue(OPEN))
				state = state.setValue(OPEN, false);
			else
			{
				Direction direction = player.getDirection();
				if (state.getValue(FACING) == direction.getOpposite())
					state = state.setValue(FACING, direction);
				state = state.setValue(OPEN, true);
			}

			// The new state is written before the event and the timestamp, so the event reads the
			// final OPEN value.
			world.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_IMMEDIATE);
			world.levelEvent(player, state.getValue(OPEN) ? 1008 : 1014, pos, 0); // Open/Close
			BlockEntity tile = world.getBlockEntity(pos);
			// Recording the use time resets the overgrowth delay checked in shouldOvergrow.
			if (tile instanceof TileEntityPergolaGate)
				((TileEntityPergolaGate) tile).setLastUsed();

			return ItemInteractionResult.SUCCESS;
		}
	}

	@Override
	public boolean shouldOvergrow(BlockState state, Level world, BlockPos pos)
	{
		// Overgrowth is allowed only when the config option is enabled and the block entity is the
		// gate's own type. Otherwise the method falls through to false.
		if (Configs.TWEAKS.vinesOvergrowGates.get())
		{
			BlockEntity tile = world.getBlockEntity(pos);
			if (tile instanceof TileEntityPergolaGate)
			{
				final long lastUsed = System.currentTimeMillis() - ((TileEntityPergolaGate) tile).getLastUsed();
				// The time since getLastUsed must exceed 36000 before any chance. Each full 12000
				// beyond that adds one coin flip. Example: 60000 gives (60000 - 36000) / 12000 = 2 flips, so 1
				// - 0.5^2 = 75%; 47999 gives 0.
				final int[] delay = new int[] { 36000, 12000 };

				if (lastUsed > delay[0])
				{
					// Integer division drops any partial interval, so one flip is added only for
					// each complete interval.
					int chances = (int) ((lastUsed - delay[0]) / delay[1]);
					for (int chance = 0; chance < chances; chance++)
						if (world.random.nextBoolean())
							return true;
				}
			}
		}

		return false;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		Level world = context.getLevel();
		BlockPos pos = context.getClickedPos();
		Direction direction = context.getHorizontalDirection();
		// Connections use the placer's facing, so a new gate joins the gate above or below only if
		// that gate lies on the same axis.
		boolean gateUp = this.canConnect(world.getBlockState(pos.above()), direction);
		boolean gateDown = this.canConnect(world.getBlockState(pos.below()), direction);
		// Only a bottom block reads redstone. A powered placement starts with both OPEN and
		// POWERED true, so the next power change is detected correctly.
		boolean powered = !gateDown && world.hasNeighborSignal(pos);

		return super.getStateForPlacement(context).setValue(FACING, direction).setValue(OPEN, powered).setValue(POWERED, powered).setValue(GATE_UP, gateUp).setValue(GATE_DOWN, gateDown);
	}

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
	{
		// Only the server recomputes the state. Clients receive it through the block update.
		if (!world.isClientSide())
		{
			boolean gateUp = this.canConnect(world.getBlockState(pos.above()), state.getValue(FACING));
			boolean gateDown = this.canConnect(world.getBlockState(pos.below()), state.getValue(FACING));
			boolean powered = !gateDown && world.hasNeighborSignal(pos);

			// For a covered gate, power and connections are still tracked, but OPEN is left
			// untouched and no sound plays. This matches the covering lock in useItemOn.
			if (state.getValue(COVERING) != EnumCover.NONE)
			{
				if (state.getValue(POWERED) != powered || state.getValue(GATE_UP) != gateUp || state.getValue(GATE_DOWN) != gateDown)
					Helpers.setBlock(world, pos, state.setValue(POWERED, powered).setValue(GATE_UP, gateUp).setValue(GATE_DOWN, gateDown), true);

				return;
			}

			// Open/Close
			if (!gateDown && state.getValue(POWERED) != powered && state.getValue(OPEN) != powered)
				world.levelEvent(null, powered ? 1008 : 1014, pos, 0);

			// For an uncovered gate OPEN is set to match the power state when the power state
			// changes. Upper blocks are never powered, so they always end up closed.
			boolean open = state.getValue(POWERED) != powered ? powered : state.getValue(OPEN) && !gateDown;
			// The block is written only when a tracked property differs, so an unchanged gate
			// triggers no further neighbour updates.
			if (state.getValue(POWERED) != powered || state.getValue(OPEN) != open || state.getValue(GATE_UP) != gateUp || state.getValue(GATE_DOWN) != gateDown)
				Helpers.setBlock(world, pos, state.setValue(POWERED, powered).setValue(OPEN, open).setValue(GATE_UP, gateUp).setValue(GATE_DOWN, gateDown), true);
		}
	}

	/**
	 * Matching on axis rather than exact facing lets gates facing north and south, both on the Z
	 * axis, stack together, since an opened door may have flipped its facing.
	 */
	private boolean canConnect(BlockState state, Direction direction) { return state.getBlock() == this && state.getValue(FACING).getAxis() == direction.getAxis(); }

	@Override
	public boolean isPathfindable(BlockState state, PathComputationType type)
	{
		// Mobs may path through an open gate on land or in the air, never through water, and never
		// through a closed gate.
		switch (type)
		{
			case LAND:
			case AIR:
				return state.getValue(OPEN);
			case WATER:
			default:
				return false;
		}
	}

	@Override
	public BlockState rotate(BlockState state, Rotation rot) { return state.setValue(FACING, rot.rotate(state.getValue(FACING))); }

	/**
	 * Mirroring is expressed as the rotation the mirror applies to the current facing, reusing
	 * rotate.
	 */
	@Override
	public BlockState mirror(BlockState state, Mirror mirror) { return state.rotate(mirror.getRotation(state.getValue(FACING))); }
}
