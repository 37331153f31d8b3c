/*
 * A stair-like edge piece that covers one side of its block, with FACING, a StairsShape and
 * waterlogging held in its state. Placement sets FACING from the placer and WATERLOGGED from the
 * fluid already present. It then derives SHAPE from the edge blocks in front and behind, the same
 * way neighbour updates recompute it later. The block's shape is found through getIndex and
 * INDICES, which lead into twelve shapes that makeShapes builds once when the class loads.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockEdge extends Block implements SimpleWaterloggedBlock
{
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
	public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	/**
	 * Twelve shapes: 0-3 are straight sides, 4-7 are inner corners covering two sides, and 8-11
	 * are outer corners covering a single corner.
	 */
	protected static final VoxelShape[]SHAPES = makeShapes();

	public static final MapCodec<BlockEdge> CODEC = simpleCodec(BlockEdge::new);
	@Override
	public MapCodec<BlockEdge> codec() { return CODEC; }

	public BlockEdge(MapColor color)
	{
		this(BlockBehaviour.Properties.of().mapColor(color).strength(1.8F).sound(SoundType.STONE));
	}

	public BlockEdge(BlockBehaviour.Properties properties)
	{
		super(properties);
		registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(SHAPE, StairsShape.STRAIGHT).setValue(WATERLOGGED, Boolean.valueOf(false)));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(FACING, SHAPE, WATERLOGGED);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext collisionContext)
	{
		// getIndex gives 0-19, and INDICES folds that range onto the twelve SHAPES. Example:
		// OUTER_LEFT (ordinal 3) with facing value 1 gives 13, and INDICES[13] is 8, the
		// south-west outer corner.
		return SHAPES[INDICES[getIndex(state)]];
	}

	private int getIndex(BlockState state)
	{
		// Five StairsShape values times four facing values fill the 20 slots of INDICES.
		return state.getValue(SHAPE).ordinal() * 4 + state.getValue(FACING).get2DDataValue();
	}

	@Override
	public FluidState getFluidState(BlockState state)
	{
		return state.getValue(WATERLOGGED).booleanValue() ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		BlockPos pos = context.getClickedPos();
		FluidState fluidState = context.getLevel().getFluidState(pos);
		// WATERLOGGED is read from the fluid already at the position, before the block takes its
		// place.
		BlockState blockState = defaultBlockState().setValue(FACING, context.getHorizontalDirection()).setValue(WATERLOGGED, Boolean.valueOf(fluidState.getType() == Fluids.WATER));
		// SHAPE is resolved last because getShapeProperty reads FACING from the state being built.
		return blockState.setValue(SHAPE, getShapeProperty(blockState, context.getLevel(), pos));
	}

	@Override
	public BlockState updateShape(BlockState state, Direction face, BlockState stateFacing, LevelAccessor world, BlockPos pos, BlockPos posFacing)
	{
		// A waterlogged edge schedules a water tick, at water's own delay, on every neighbour
		// change.
		if (state.getValue(WATERLOGGED)) world.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(world));
		// Only horizontal faces recompute SHAPE from the surrounding edges; other faces go to
		// super.
		return face.getAxis().isHorizontal() ? state.setValue(SHAPE, BlockEdge.getShapeProperty(state, world, pos)) : super.updateShape(state, face, stateFacing, world, pos, posFacing);
	}

	/**
	 * The block in front can make an outer corner and the block behind an inner one. Either counts
	 * only if it is an edge on the other axis and the side it points to is not already continued
	 * by an edge with this facing. Front is tested first, so it wins when both neighbours qualify.
	 */
	private static StairsShape getShapeProperty(BlockState state, BlockGetter world, BlockPos pos)
	{
		Direction facing = state.getValue(FACING);
		BlockState nearState1 = world.getBlockState(pos.relative(facing));

		if (isEdgeBlock(nearState1))
		{
			Direction dir = nearState1.getValue(FACING);

			if (dir.getAxis() != state.getValue(FACING).getAxis() && isDifferentEdge(state, world, pos, dir.getOpposite()))
			{
				// LEFT or RIGHT depends on whether the neighbour faces this block's facing turned
				// counter-clockwise.
				if (dir == facing.getCounterClockWise()) return StairsShape.OUTER_LEFT;
				return StairsShape.OUTER_RIGHT;
			}
		}

		BlockState nearState2 = world.getBlockState(pos.relative(facing.getOpposite()));

		if (isEdgeBlock(nearState2))
		{
			Direction dir = nearState2.getValue(FACING);

			if (dir.getAxis() != state.getValue(FACING).getAxis() && isDifferentEdge(state, world, pos, dir))
			{
				if (dir == facing.getCounterClockWise()) return StairsShape.INNER_LEFT;
				return StairsShape.INNER_RIGHT;
			}
		}

		return StairsShape.STRAIGHT;
	}

	private static boolean isDifferentEdge(BlockState state, BlockGetter world, BlockPos pos, Direction face)
	{
		BlockState checkState = world.getBlockState(pos.relative(face));
		// True for any non-edge block or an edge facing elsewhere; a same-facing edge beside this
		// one continues the straight run, so no corner forms.
		return !isEdgeBlock(checkState) || checkState.getValue(FACING) != state.getValue(FACING);
	}

	public static boolean isEdgeBlock(BlockState state)
	{
		// Subclasses count too, so different edge variants join each other.
		return state.getBlock() instanceof BlockEdge;
	}

	@Override
	public BlockState rotate(BlockState state, Rotation rotation)
	{
		// Rotation turns only FACING; SHAPE stays as it is, because left and right are relative to
		// the facing.
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}

	@Override
	public BlockState mirror(BlockState state, Mirror mirror)
	{
		Direction facing = state.getValue(FACING);
		StairsShape shape = state.getValue(SHAPE);
		// A mirror across the facing's own axis turns the state 180 degrees and swaps shape sides
		// as listed. Any other pairing of mirror and facing goes to super.
		switch (mirror)
		{
			case LEFT_RIGHT:
				if (facing.getAxis() == Direction.Axis.Z)
				{
					switch (shape)
					{
						case INNER_LEFT:
							return state.rotate(Rotation.CLOCKWISE_180).setValue(SHAPE, StairsShape.INNER_RIGHT);
						case INNER_RIGHT:
							return state.rotate(Rotation.CLOCKWISE_180).setValue(SHAPE, StairsShape.INNER_LEFT);
						case OUTER_LEFT:
							return state.rotate(Rotation.CLOCKWISE_180).setValue(SHAPE, StairsShape.OUTER_RIGHT);
						case OUTER_RIGHT:
							return state.rotate(Rotation.CLOCKWISE_180).setValue(SHAPE, StairsShape.OUTER_LEFT);
						default:
							return state.rotate(Rotation.CLOCKWISE_180);
					}
				}
				break;
			case FRONT_BACK:
				if (facing.getAxis() == Direction.Axis.X)
				{
					switch (shape)
					{
						case INNER_LEFT:
							return state.rotate(Rotation.CLOCKWISE_180).setValue(SHAPE, StairsShape.INNER_LEFT);
						case INNER_RIGHT:
							return state.rotate(Rotation.CLOCKWISE_180).setValue(SHAPE, StairsShape.INNER_RIGHT);
						case OUTER_LEFT:
							return state.rotate(Rotation.CLOCKWISE_180).setValue(SHAPE, StairsShape.OUTER_RIGHT);
						case OUTER_RIGHT:
							return state.rotate(Rotation.CLOCKWISE_180).setValue(SHAPE, StairsShape.OUTER_LEFT);
						case STRAIGHT:
							return state.rotate(Rotation.CLOCKWISE_180);
					}
				}
				break;
		}
		return super.mirror(state, mirror);
	}

	/**
	 * STRAIGHT uses 0-3, INNER_LEFT 7,4,5,6, INNER_RIGHT 4-7, OUTER_LEFT 11,8,9,10 and OUTER_RIGHT
	 * 8-11. A LEFT shape therefore reuses the RIGHT shapes shifted by one facing.
	 */
	private static final int[]INDICES = new int[]{0,1,2,3,7,4,5,6,4,5,6,7,11,8,9,10,8,9,10,11};

	private static VoxelShape[]makeShapes()
	{
		// Units are sixteenths: a top corner is an 8 by 8 cap, 4 high, at the top; a bottom corner
		// is a 4 by 4 post, 12 high; a bottom side is the 8-wide wall between two posts.
		VoxelShape TOP_NW_CORNER = Block.box(0D, 12D, 0D, 8D, 16D, 8D);
		VoxelShape TOP_NE_CORNER = Block.box(8D, 12D, 0D, 16D, 16D, 8D);
		VoxelShape TOP_SW_CORNER = Block.box(0D, 12D, 8D, 8D, 16D, 16D);
		VoxelShape TOP_SE_CORNER = Block.box(8D, 12D, 8D, 16D, 16D, 16D);
		VoxelShape BOTTOM_NW_CORNER = Block.box(0D, 0D, 0D, 4D, 12D, 4D);
		VoxelShape BOTTOM_NE_CORNER = Block.box(12D, 0D, 0D, 16D, 12D, 4D);
		VoxelShape BOTTOM_SW_CORNER = Block.box(0D, 0D, 12D, 4D, 12D, 16D);
		VoxelShape BOTTOM_SE_CORNER = Block.box(12D, 0D, 12D, 16D, 12D, 16D);
		VoxelShape BOTTOM_N_SIDE = Block.box(4D, 0D, 0D, 12D, 12D, 4D);
		VoxelShape BOTTOM_W_SIDE = Block.box(0D, 0D, 4D, 4D, 12D, 12D);
		VoxelShape BOTTOM_S_SIDE = Block.box(4D, 0D, 12D, 12D, 12D, 16D);
		VoxelShape BOTTOM_E_SIDE = Block.box(12D, 0D, 4D, 16D, 12D, 12D);

		VoxelShape[]shapes = new VoxelShape[12];
		// A straight edge is a half-block cap over a 4-thick wall; shape 0, for example, is the
		// south half of the top together with the south wall.
		shapes[0] = Shapes.or(TOP_SE_CORNER, TOP_SW_CORNER, BOTTOM_SE_CORNER, BOTTOM_S_SIDE, BOTTOM_SW_CORNER);
		shapes[1] = Shapes.or(TOP_SW_CORNER, TOP_NW_CORNER, BOTTOM_SW_CORNER, BOTTOM_W_SIDE, BOTTOM_NW_CORNER);
		shapes[2] = Shapes.or(TOP_NW_CORNER, TOP_NE_CORNER, BOTTOM_NW_CORNER, BOTTOM_N_SIDE, BOTTOM_NE_CORNER);
		shapes[3] = Shapes.or(TOP_NE_CORNER, TOP_SE_CORNER, BOTTOM_NE_CORNER, BOTTOM_E_SIDE, BOTTOM_SE_CORNER);

		// Inner corners add the next side's cap and wall to a straight shape, forming an L; shape
		// 4 covers south and west.
		shapes[4] = Shapes.or(shapes[0], TOP_NW_CORNER, BOTTOM_W_SIDE, BOTTOM_NW_CORNER);
		shapes[5] = Shapes.or(shapes[1], TOP_NE_CORNER, BOTTOM_N_SIDE, BOTTOM_NE_CORNER);
		shapes[6] = Shapes.or(shapes[2], TOP_SE_CORNER, BOTTOM_E_SIDE, BOTTOM_SE_CORNER);
		shapes[7] = Shapes.or(shapes[3], TOP_SW_CORNER, BOTTOM_S_SIDE, BOTTOM_SW_CORNER);

		// Outer corners keep only one cap quarter over its post.
		shapes[8] = Shapes.or(TOP_SW_CORNER, BOTTOM_SW_CORNER);
		shapes[9] = Shapes.or(TOP_NW_CORNER, BOTTOM_NW_CORNER);
		shapes[10] = Shapes.or(TOP_NE_CORNER, BOTTOM_NE_CORNER);
		shapes[11] = Shapes.or(TOP_SE_CORNER, BOTTOM_SE_CORNER);

		return shapes;
	}
}
