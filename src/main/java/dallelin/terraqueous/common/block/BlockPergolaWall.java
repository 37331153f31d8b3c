/*
 * Defines a connecting pergola wall block that stores an EnumStyle for each of its four sides and
 * one for its post, all chosen from the surrounding blocks. Placement and neighbour updates both
 * call getConnectedState. It asks getStyle and shouldConnect how each side links to walls, gates
 * and the walls above and below. It then picks a post style from those sides, the posts overhead
 * and underneath, and the blocks directly above and below. getShape unites fixed boxes for the
 * five properties and caches the outline per state, useItemOn reuses adjustedPostForBlock to
 * change the post before a held block is used on the top face, and rotate and mirror permute the
 * side properties.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;

@SuppressWarnings("deprecation")
public class BlockPergolaWall extends BlockPergola
{
	/**
	 * The codec ignores the decoded properties and always builds the block through the no-argument
	 * constructor.
	 */
	public static final MapCodec<BlockPergolaWall> CODEC = simpleCodec(properties -> new BlockPergolaWall());
	@Override public MapCodec<BlockPergolaWall> codec() { return CODEC; }
	
	/**
	 * Each side records how that face links to a neighbour: NONE for no link, NORMAL for a
	 * single-level link, TOP when the same side also links one block below, BOTTOM when it also
	 * links one block above, and MIDDLE when both.
	 */
	public static final EnumProperty<EnumStyle> NORTH = EnumProperty.<EnumStyle>create("north", EnumStyle.class);
	public static final EnumProperty<EnumStyle> EAST = EnumProperty.<EnumStyle>create("east", EnumStyle.class);
	public static final EnumProperty<EnumStyle> SOUTH = EnumProperty.<EnumStyle>create("south", EnumStyle.class);
	public static final EnumProperty<EnumStyle> WEST = EnumProperty.<EnumStyle>create("west", EnumStyle.class);
	/**
	 * POST uses the same enum for the centre column; getShape draws MIDDLE the same as NORMAL.
	 */
	public static final EnumProperty<EnumStyle> POST = EnumProperty.<EnumStyle>create("post", EnumStyle.class);
	
	/**
	 * Box coordinates are in sixteenths of a block. Each NORMAL side piece is a lower rail, an
	 * upper rail and a thin panel between them, reaching from the centre to that face; SHAPE_NN,
	 * for instance, spans z 0 to 8.
	 */
	protected static final VoxelShape SHAPE_NN = Shapes.or( Block.box(6.9D, 1.9D, 0.0D, 9.1D, 4.1D, 8.0D), Block.box(6.9D, 11.9D, 0.0D, 9.1D, 14.1D, 8.0D), Block.box(7.7D, 4.0D, 0.0D, 8.3D, 12.0D, 8.0D) );
	protected static final VoxelShape SHAPE_EN = Shapes.or( Block.box(8.0D, 1.9D, 6.9D, 16.0D, 4.1D, 9.1D), Block.box(8.0D, 11.9D, 6.9D, 16.0D, 14.1D, 9.1D), Block.box(8.0D, 4.0D, 7.7D, 16.0D, 12.0D, 8.3D) );
	protected static final VoxelShape SHAPE_SN = Shapes.or( Block.box(6.9D, 1.9D, 8.0D, 9.1D, 4.1D, 16.0D), Block.box(6.9D, 11.9D, 8.0D, 9.1D, 14.1D, 16.0D), Block.box(7.7D, 4.0D, 8.0D, 8.3D, 12.0D, 16.0D) );
	protected static final VoxelShape SHAPE_WN = Shapes.or( Block.box(0.0D, 1.9D, 6.9D, 8.0D, 4.1D, 9.1D), Block.box(0.0D, 11.9D, 6.9D, 8.0D, 14.1D, 9.1D), Block.box(0.0D, 4.0D, 7.7D, 8.0D, 12.0D, 8.3D) );
	/**
	 * TOP pieces keep only the upper rail and run the panel down to y 0, MIDDLE pieces are a
	 * full-height panel, and BOTTOM pieces keep the lower rail with the panel running up to y 16,
	 * so stacked sides meet at the block boundaries.
	 */
	protected static final VoxelShape SHAPE_NT = Shapes.or( Block.box(6.9D, 11.9D, 0.0D, 9.1D, 14.1D, 8.0D), Block.box(7.7D, 0.0D, 0.0D, 8.3D, 12.0D, 8.0D) );
	protected static final VoxelShape SHAPE_ET = Shapes.or( Block.box(8.0D, 11.9D, 6.9D, 16.0D, 14.1D, 9.1D), Block.box(8.0D, 0.0D, 7.7D, 16.0D, 12.0D, 8.3D) );
	protected static final VoxelShape SHAPE_ST = Shapes.or( Block.box(6.9D, 11.9D, 8.0D, 9.1D, 14.1D, 16.0D), Block.box(7.7D, 0.0D, 8.0D, 8.3D, 12.0D, 16.0D) );
	protected static final VoxelShape SHAPE_WT = Shapes.or( Block.box(0.0D, 11.9D, 6.9D, 8.0D, 14.1D, 9.1D), Block.box(0.0D, 0.0D, 7.7D, 8.0D, 12.0D, 8.3D) );
	protected static final VoxelShape SHAPE_NM = Block.box(7.7D, 0.0D, 0.0D, 8.3D, 16.0D, 8.0D);
	protected static final VoxelShape SHAPE_EM = Block.box(8.0D, 0.0D, 7.7D, 16.0D, 16.0D, 8.3D);
	protected static final VoxelShape SHAPE_SM = Block.box(7.7D, 0.0D, 8.0D, 8.3D, 16.0D, 16.0D);
	protected static final VoxelShape SHAPE_WM = Block.box(0.0D, 0.0D, 7.7D, 8.0D, 16.0D, 8.3D);
	protected static final VoxelShape SHAPE_NB = Shapes.or( Block.box(6.9D, 1.9D, 0.0D, 9.1D, 4.1D, 8.0D), Block.box(7.7D, 4.0D, 0.0D, 8.3D, 16.0D, 8.0D) );
	protected static final VoxelShape SHAPE_EB = Shapes.or( Block.box(8.0D, 1.9D, 6.9D, 16.0D, 4.1D, 9.1D), Block.box(8.0D, 4.0D, 7.7D, 16.0D, 16.0D, 8.3D) );
	protected static final VoxelShape SHAPE_SB = Shapes.or( Block.box(6.9D, 1.9D, 8.0D, 9.1D, 4.1D, 16.0D), Block.box(7.7D, 4.0D, 8.0D, 8.3D, 16.0D, 16.0D) );
	protected static final VoxelShape SHAPE_WB = Shapes.or( Block.box(0.0D, 1.9D, 6.9D, 8.0D, 4.1D, 9.1D), Block.box(0.0D, 4.0D, 7.7D, 8.0D, 16.0D, 8.3D) );
	/**
	 * Post boxes: full height for NORMAL and MIDDLE, only the part from y 9.9 up for TOP, and only
	 * the part up to y 6.1 for BOTTOM.
	 */
	protected static final VoxelShape SHAPE_PN = Block.box(5.9D, 0.0D, 5.9D, 10.1D, 16.0D, 10.1D);
	protected static final VoxelShape SHAPE_PT = Block.box(5.9D, 9.9D, 5.9D, 10.1D, 16.0D, 10.1D);
	protected static final VoxelShape SHAPE_PB = Block.box(5.9D, 0.0D, 5.9D, 10.1D, 6.1D, 10.1D);
	/**
	 * Outlines keyed by the state's string form, which lists every property value, so each
	 * distinct state gets one entry; entries are never removed.
	 */
	private static final Map<String, VoxelShape> SHAPE_CACHE = new ConcurrentHashMap<String, VoxelShape>();

	public BlockPergolaWall()
	{
		// Starting from defaultBlockState keeps whatever properties the parent class registered
		// and overrides only the five added here.
		this.registerDefaultState(this.defaultBlockState()
				.setValue(NORTH, EnumStyle.NONE)
				.setValue(EAST, EnumStyle.NONE)
				.setValue(SOUTH, EnumStyle.NONE)
				.setValue(WEST, EnumStyle.NONE)
				.setValue(POST, EnumStyle.NONE));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		// The parent is called first so its properties stay in the definition alongside the five
		// added here.
		builder.add(NORTH, EAST, SOUTH, WEST, POST);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// The result depends only on the state, not on the world, position or context, so a
		// per-state cache returns what the switches below would build.
		String key = state.toString();
		if (SHAPE_CACHE.containsKey(key)) return SHAPE_CACHE.get(key);
		
		// Starts empty and unites one piece per non-NONE side and post, so a state with everything
		// NONE has an empty outline.
		VoxelShape shape = Shapes.empty();

		switch (state.getValue(NORTH))
		{
			case NORMAL:
				shape = Shapes.or(shape, SHAPE_NN);
				break;
			case TOP:
				shape = Shapes.or(shape, SHAPE_NT);
				break;
			case MIDDLE:
				shape = Shapes.or(shape, SHAPE_NM);
				break;
			case BOTTOM:
				shape = Shapes.or(shape, SHAPE_NB);
				break;
			case NONE:
				break;
		}

		switch (state.getValue(EAST))
		{
			case NORMAL:
				shape = Shapes.or(shape, SHAPE_EN);
				break;
			case TOP:
				shape = Shapes.or(shape, SHAPE_ET);
				break;
			case MIDDLE:
				shape = Shapes.or(shape, SHAPE_EM);
				break;
			case BOTTOM:
				shape = Shapes.or(shape, SHAPE_EB);
				break;
			case NONE:
				break;
		}

		switch (state.getValue(SOUTH))
		{
			case NORMAL:
				shape = Shapes.or(shape, SHAPE_SN);
				break;
			case TOP:
				shape = Shapes.or(shape, SHAPE_ST);
				break;
			case MIDDLE:
				shape = Shapes.or(shape, SHAPE_SM);
				break;
			case BOTTOM:
				shape = Shapes.or(shape, SHAPE_SB);
				break;
			case NONE:
				break;
		}

		switch (state.getValue(WEST))
		{
			case NORMAL:
				shape = Shapes.or(shape, SHAPE_WN);
				break;
			case TOP:
				shape = Shapes.or(shape, SHAPE_WT);
				break;
			case MIDDLE:
				shape = Shapes.or(shape, SHAPE_WM);
				break;
			case BOTTOM:
				shape = Shapes.or(shape, SHAPE_WB);
				break;
			case NONE:
				break;
		}

		// MIDDLE shares the full-height post with NORMAL.
		switch (state.getValue(POST))
		{
			case NORMAL:
			case MIDDLE:
				shape = Shapes.or(shape, SHAPE_PN);
				break;
			case TOP:
				shape = Shapes.or(shape, SHAPE_PT);
				break;
			case BOTTOM:
				shape = Shapes.or(shape, SHAPE_PB);
				break;
			case NONE:
				break;
		}
		
		SHAPE_CACHE.put(key, shape);
		return shape;
	}

	@Override
	public VoxelShape getBlockSupportShape(BlockState state, BlockGetter world, BlockPos pos)
	{
		// The same inherited support shape is returned for every state, independent of the outline
		// built in getShape.
		return SUPPORT_SHAPE;
	}
	
	@SuppressWarnings("resource")
	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		// Only clicks on the top face with a block item are handled here: the post is recomputed
		// as if that item's block, in its default state, sat above. For example, a BOTTOM post and
		// a held block in WALL_POST_OVERRIDE give NORMAL.
		if (hit.getDirection() == Direction.UP)
		{
			ItemStack heldItem = player.getItemInHand(hand);
			if (heldItem.getItem() instanceof BlockItem)
			{
				EnumStyle post = adjustedPostForBlock(state.getValue(POST), ((BlockItem) heldItem.getItem()).getBlock().defaultBlockState());
				if (post != state.getValue(POST))
				{
					// After the post changes, returning PASS_TO_DEFAULT_BLOCK_INTERACTION lets the
					// default handling continue instead of ending the interaction here.
					Helpers.setBlock(world, pos, state.setValue(POST, post), true);
					return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
				}
			}
		}

		// Any other click, or one that leaves the post unchanged, is handled by the parent.
		return super.useItemOn(stack, state, world, pos, player, hand, hit);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		// The parent's placement state supplies the inherited properties, and the five added here
		// are then derived from the neighbours.
		return getConnectedState(super.getStateForPlacement(context), context.getLevel(), context.getClickedPos());
	}

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
	{
		// Recomputes the whole state whenever any neighbour changes, and writes it only when it
		// differs, which avoids a redundant block update.
		BlockState updated = getConnectedState(state, world, pos);
		if (state != updated) Helpers.setBlock(world, pos, updated, true);
	}

	private BlockState getConnectedState(BlockState state, Level world, BlockPos pos)
	{
		// uCon accepts only a pergola wall above, while dCon also accepts a qualifying gate below;
		// getStyle needs both before it looks at the side neighbours one level up or down.
		boolean uCon = shouldConnect(world, pos, Direction.UP, false), dCon = shouldConnect(world, pos, Direction.DOWN, true);
		EnumStyle north = getStyle(world, pos, Direction.NORTH, uCon, dCon);
		EnumStyle south = getStyle(world, pos, Direction.SOUTH, uCon, dCon);
		EnumStyle east = getStyle(world, pos, Direction.EAST, uCon, dCon);
		EnumStyle west = getStyle(world, pos, Direction.WEST, uCon, dCon);
		// The post is chosen in stages, and each stage may override the one before.
		EnumStyle post = EnumStyle.NORMAL;
		
		// A straight run with nothing across it needs no post. For north = south = NORMAL and east
		// = west = NONE the test holds and post becomes NONE, while a corner such as north = east
		// = NORMAL keeps NORMAL.
		if (east == west && north == south && east != north && (east == EnumStyle.NONE || north == EnumStyle.NONE))
		{
			post = EnumStyle.NONE;
		}
		
		// A straight run whose two ends differ and include MIDDLE gets a partial post. For north =
		// MIDDLE, south = TOP, anyTop is true and anyBottom is false, so post becomes TOP. Any
		// other arrangement with a MIDDLE side takes MIDDLE.
		if (post == EnumStyle.NORMAL && (north == EnumStyle.MIDDLE || south == EnumStyle.MIDDLE || east == EnumStyle.MIDDLE || west == EnumStyle.MIDDLE))
		{
			boolean isNS = north != EnumStyle.NONE && south != EnumStyle.NONE && east == EnumStyle.NONE && west == EnumStyle.NONE;
			boolean isEW = north == EnumStyle.NONE && south == EnumStyle.NONE && east != EnumStyle.NONE && west != EnumStyle.NONE;
			
			if (isNS && north != EnumStyle.NORMAL && south != EnumStyle.NORMAL || isEW && east != EnumStyle.NORMAL && west != EnumStyle.NORMAL)
			{
				boolean anyTop = north == EnumStyle.TOP || south == EnumStyle.TOP || east == EnumStyle.TOP || west == EnumStyle.TOP;
				boolean anyBottom = north == EnumStyle.BOTTOM || south == EnumStyle.BOTTOM || east == EnumStyle.BOTTOM || west == EnumStyle.BOTTOM;
				post = !anyTop ? EnumStyle.BOTTOM : !anyBottom ? EnumStyle.TOP : post;
			}
			else post = EnumStyle.MIDDLE;
		}
		
		// A run without a post still continues a post column: a NORMAL post both above and below
		// gives MIDDLE, only above gives TOP, and only below gives BOTTOM.
		if (post == EnumStyle.NONE)
		{
			if (getPostStyle(world, pos.above()) == EnumStyle.NORMAL)
			{
				if (getPostStyle(world, pos.below()) == EnumStyle.NORMAL) post = EnumStyle.MIDDLE;
				else post = EnumStyle.TOP;
			}
			else if (getPostStyle(world, pos.below()) == EnumStyle.NORMAL) post = EnumStyle.BOTTOM;
		}
		
		// A block above in WALL_POST_OVERRIDE extends the post upward: NONE becomes TOP and BOTTOM
		// becomes NORMAL.
		post = adjustedPostForBlock(post, world.getBlockState(pos.above()));
		
		// A lantern or bell below extends the post downward: NONE becomes BOTTOM and TOP becomes
		// MIDDLE.
		Block downBlock = world.getBlockState(pos.below()).getBlock();
		if (downBlock instanceof LanternBlock || downBlock instanceof BellBlock)
			post = post == EnumStyle.NONE ? EnumStyle.BOTTOM : post == EnumStyle.TOP ? EnumStyle.MIDDLE : post;

		return state.setValue(NORTH, north).setValue(SOUTH, south).setValue(EAST, east).setValue(WEST, west).setValue(POST, post);
	}

	private EnumStyle getStyle(Level world, BlockPos pos, Direction direction, boolean uCon, boolean dCon)
	{
		// Checks the neighbour on this side first. It checks the same side one level up only if
		// the wall links upward, and one level down only if it links downward. For example, a side
		// link here and above but not below gives BOTTOM.
		if (shouldConnect(world, pos, direction, true))
		{
			if (uCon && shouldConnect(world, pos.above(), direction, true))
			{
				if (dCon && shouldConnect(world, pos.below(), direction, true))
					return EnumStyle.MIDDLE;
				
				return EnumStyle.BOTTOM;
			}

			if (dCon && shouldConnect(world, pos.below(), direction, true))
				return EnumStyle.TOP;

			return EnumStyle.NORMAL;
		}

		return EnumStyle.NONE;
	}

	private boolean shouldConnect(Level world, BlockPos pos, Direction direction, boolean accept_gate)
	{
		// Reads the block adjacent to pos in the given direction; getStyle also passes the
		// positions above and below the wall as pos.
		BlockState state = world.getBlockState(pos.relative(direction));

		// A neighbouring pergola wall connects in every direction, including UP.
		if (state.getBlock() instanceof BlockPergolaWall) return true;

		if (accept_gate && state.getBlock() instanceof BlockPergolaGate && direction != Direction.UP)
		{
			// The gate spans along its FACING turned clockwise, and a side gate connects only when
			// that axis matches the direction. FACING north gives axis X, so the gate links to
			// walls east or west of it.
			Direction.Axis gateAxis = state.getValue(BlockPergolaGate.FACING).getClockWise().getAxis();

			if (direction == Direction.DOWN)
			{
				if (state.getValue(BlockPergolaGate.GATE_DOWN))
				{
					// down is the gate's own position; with GATE_DOWN set, the gate counts as a
					// link below only when a pergola wall sits beside it along its span.
					BlockPos down = pos.below();
					if (gateAxis == Direction.Axis.X)
						return world.getBlockState(down.east()).getBlock() instanceof BlockPergolaWall
								|| world.getBlockState(down.west()).getBlock() instanceof BlockPergolaWall;
					else
						return world.getBlockState(down.north()).getBlock() instanceof BlockPergolaWall
								|| world.getBlockState(down.south()).getBlock() instanceof BlockPergolaWall;
				}

				return false;
			}

			return gateAxis == direction.getAxis();
		}

		return false;
	}

	private EnumStyle getPostStyle(Level world, BlockPos pos)
	{
		BlockState state = world.getBlockState(pos);

		// Any block that is not a pergola wall counts as having no post.
		if (state.getBlock() instanceof BlockPergolaWall) return state.getValue(POST);

		return EnumStyle.NONE;
	}
	
	private EnumStyle adjustedPostForBlock(EnumStyle post, BlockState blockAbove)
	{
		// Shared by getConnectedState and useItemOn; NORMAL, MIDDLE and TOP pass through
		// unchanged.
		if (blockAbove.is(BlockTags.WALL_POST_OVERRIDE))
			post = post == EnumStyle.NONE ? EnumStyle.TOP : post == EnumStyle.BOTTOM ? EnumStyle.NORMAL : post;
		
		return post;
	}

	@Override
	public BlockState rotate(BlockState state, Rotation rotation)
	{
		// POST is vertical, so only the four sides move; for CLOCKWISE_90 the value that faced
		// west now faces north.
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
		// LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west, and every other case
		// goes to the parent.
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
