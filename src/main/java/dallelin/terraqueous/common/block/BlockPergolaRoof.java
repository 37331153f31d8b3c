/*
 * Implements a flat pergola roof tile that records which horizontal neighbours are also roofs and
 * what stands directly below it: a post-like block, or a hanging lantern, bell or chain that gets
 * an attachment plate. These flags come from getConnectedState on placement and on every neighbour
 * change. The outline combines the top bars with a beam, post or plate, and is cached per state
 * string plus an "alt" flag from the block entity. When a same-height neighbour change leaves the
 * state unchanged on the server, the block entity recomputes its alt flag and is synced.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChainBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.common.tileentity.TileEntityPergolaRoof;

public class BlockPergolaRoof extends BlockPergola
{
	public static final MapCodec<BlockPergolaRoof> CODEC = simpleCodec(properties -> new BlockPergolaRoof());

	@Override public MapCodec<BlockPergolaRoof> codec() { return CODEC; }

	public static final BooleanProperty NORTH = BooleanProperty.create("north");
	public static final BooleanProperty SOUTH = BooleanProperty.create("south");
	public static final BooleanProperty EAST = BooleanProperty.create("east");
	public static final BooleanProperty WEST = BooleanProperty.create("west");
	public static final BooleanProperty POST = BooleanProperty.create("post");
	public static final BooleanProperty PLATE = BooleanProperty.create("plate");

	protected static final VoxelShape TOP_BARS = Block.box(0.0D, 7.9D, 0.0D, 16.0D, 16.1D, 16.0D);
	protected static final VoxelShape BEAM_NS_DUAL = Block.box(1.9D, 0.9D, 0.0D, 14.1D, 9.1D, 16.0D);
	protected static final VoxelShape POST_L = Block.box(4.9D, -3.1D, 4.9D, 11.1D, 9.1D, 11.1D);
	protected static final VoxelShape ATCH_PLATE = Shapes.or(Block.box(6.0D, 0.0D, 6.0D, 10.0D, 7.0D, 10.0D), Block.box(4.0D, 7.0D, 4.0D, 12.0D, 8.0D, 12.0D), Block.box(5.0D, 1.0D, 5.0D, 11.0D, 2.0D, 11.0D), Block.box(5.0D, 8.0D, 5.0D, 11.0D, 10.0D, 11.0D));

	/**
	 * The cache is keyed by state.toString() with ":alt" appended when the block entity's alt flag
	 * is set. It is shared across threads, hence the concurrent map, and it is never cleared, so
	 * it grows to at most twice the number of distinct states.
	 */
	private static final Map<String, VoxelShape> SHAPE_CACHE = new ConcurrentHashMap<String, VoxelShape>();

	public BlockPergolaRoof()
	{
		this.registerDefaultState(this.defaultBlockState().setValue(NORTH, false).setValue(SOUTH, false).setValue(EAST, false).setValue(WEST, false).setValue(POST, false).setValue(PLATE, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		builder.add(NORTH, SOUTH, EAST, WEST, POST, PLATE);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TileEntityPergolaRoof(pos, state); }

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		String key = state.toString();
		BlockEntity tile = world.getBlockEntity(pos);
		// The alt flag is not part of the block state, so it has to be folded into the key, or the
		// alt and normal shapes would share one cache entry.
		if (tile instanceof TileEntityPergolaRoof && ((TileEntityPergolaRoof) tile).useAlt()) key += ":alt";

		if (SHAPE_CACHE.containsKey(key))
			return SHAPE_CACHE.get(key);

		boolean east = state.getValue(EAST);
		boolean west = state.getValue(WEST);
		boolean post = state.getValue(POST);
		boolean plate = state.getValue(PLATE);

		VoxelShape shape = TOP_BARS;
		// The beam is left out only when roofs sit on both the east and west sides and alt is off.
		// Example: a middle tile in an east-west run has TOP_BARS alone, while an end tile with
		// only a west neighbour also gets BEAM_NS_DUAL.
		if (!east || !west || key.endsWith(":alt"))
			shape = Shapes.or(shape, BEAM_NS_DUAL);
		if (post)
			shape = Shapes.or(shape, POST_L);
		if (plate)
			shape = Shapes.or(shape, ATCH_PLATE);

		SHAPE_CACHE.put(key, shape);
		return shape;
	}

	@Override
	public VoxelShape getBlockSupportShape(BlockState state, BlockGetter world, BlockPos pos) { return SUPPORT_SHAPE; }

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) { return this.getConnectedState(super.getStateForPlacement(context), context.getLevel(), context.getClickedPos()); }

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
	{
		BlockState updated = this.getConnectedState(state, world, pos);

		if (state != updated)
			Helpers.setBlock(world, pos, updated, true);
		else if (pos.getY() == fromPos.getY() && world instanceof ServerLevel)
		{
			BlockEntity tile = world.getBlockEntity(pos);
			if (tile instanceof TileEntityPergolaRoof)
			{
				((TileEntityPergolaRoof) tile).updateAlt();
				Helpers.syncTile(tile);
			}
		}
	}

	private BlockState getConnectedState(BlockState state, Level world, BlockPos pos)
	{
		// The instanceof checks also count subclasses of BlockPergolaRoof as connected neighbours.
		boolean north = world.getBlockState(pos.north()).getBlock() instanceof BlockPergolaRoof;
		boolean south = world.getBlockState(pos.south()).getBlock() instanceof BlockPergolaRoof;
		boolean east = world.getBlockState(pos.east()).getBlock() instanceof BlockPergolaRoof;
		boolean west = world.getBlockState(pos.west()).getBlock() instanceof BlockPergolaRoof;

		BlockPos downPos = pos.below();
		BlockState downState = world.getBlockState(downPos);
		Block downBlock = downState.getBlock();

		boolean post = false;
		boolean plate = false;

		if (!downState.isAir())
		{
			// A pergola wall below gives a post unless its POST style is NONE or BOTTOM. Vanilla
			// walls and fences always give a post.
			if (downBlock instanceof BlockPergolaWall)
			{
				EnumStyle style = downState.getValue(BlockPergolaWall.POST);
				post = style != EnumStyle.NONE && style != EnumStyle.BOTTOM;
			}
			else
				post = (downBlock instanceof WallBlock || downBlock instanceof FenceBlock);

			// Post and plate are mutually exclusive: a plate is considered only when there is no
			// post. An air block below leaves both false.
			if (!post)
				plate = (downBlock instanceof LanternBlock || downBlock instanceof BellBlock || downBlock instanceof ChainBlock);
		}

		return state.setValue(NORTH, north).setValue(SOUTH, south).setValue(EAST, east).setValue(WEST, west).setValue(POST, post).setValue(PLATE, plate);
	}

	@Override // Rain Effect
	public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource rand)
	{
		// nextInt(15) returns 0 to 14, so the drip runs on about one tick in 15 while rain falls
		// on the block above.
		if (world.isRainingAt(pos.above()) && rand.nextInt(15) == 1) // Rain?
		{
			BlockPos blockpos = pos.below();
			BlockState blockstate = world.getBlockState(blockpos);
			// Drips are spawned just under the roof only when the block below does not occlude or
			// lacks a sturdy top face, so they are not drawn over a solid block.
			if (!blockstate.canOcclude() || !blockstate.isFaceSturdy(world, blockpos, Direction.UP))
			{
				double particleX = pos.getX() + rand.nextFloat();
				double particleY = pos.getY() - 0.05D;
				double particleZ = pos.getZ() + rand.nextFloat();
				world.addParticle(ParticleTypes.DRIPPING_WATER, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	@Override
	public BlockState rotate(BlockState state, Rotation rotation)
	{
		// Side flags move with the rotation. Example: with CLOCKWISE_90, a roof connected only to
		// the west ends up connected only to the north. POST and PLATE depend on the block below,
		// so they stay unchanged.
		switch (rotation)
		{
			case CLOCKWISE_180:
				return state.setValue(NORTH, state.getValue(SOUTH)).setValue(EAST, state.getValue(WEST)).setValue(SOUTH, state.getValue(NORTH)).setValue(WEST, state.getValue(EAST));
			case COUNTERCLOCKWISE_90:
				return state.setValue(NORTH, state.getValue(EAST)).setValue(EAST, state.getValue(SOUTH)).setValue(SOUTH, state.getValue(WEST)).setValue(WEST, state.getValue(NORTH));
			case CLOCKWISE_90:
				return state.setValue(NORTH, state.getValue(WEST)).setValue(EAST, state.getValue(NORTH)).setValue(SOUTH, state.getValue(EAST)).setValue(WEST, state.getValue(SOUTH));
			case NONE:
			default:
				return state;
		}
	}

	@Override
	public BlockState mirror(BlockState state, Mirror mirror)
	{
		// LEFT_RIGHT swaps north and south, and FRONT_BACK swaps east and west. Any other value is
		// passed to the superclass.
		switch (mirror)
		{
			case LEFT_RIGHT:
				return state.setValue(NORTH, state.getValue(SOUTH)).setValue(SOUTH, state.getValue(NORTH));
			case FRONT_BACK:
				return state.setValue(EAST, state.getValue(WEST)).setValue(WEST, state.getValue(EAST));
			case NONE:
			default:
				return super.mirror(state, mirror);
		}
	}
}
