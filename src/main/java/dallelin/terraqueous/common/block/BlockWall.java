/*
 * A wall block whose state holds a post height, a NONE, LOW or TALL height for each of the four
 * sides, and a waterlogged flag. The constructor precomputes an outline and a taller collision
 * shape for every state, so getShape and getCollisionShape are plain map lookups. Placement and
 * neighbour updates decide which sides connect through shouldConnect, then pass the four flags and
 * the block above to getConnectedState, which picks LOW or TALL sides and the post height.
 * Rotation and mirroring only permute the side properties.
 */
package dallelin.terraqueous.common.block;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Subclasses supply the codec and the size parameters; all sizes are in sixteenths of a block, as
 * Block.box expects.
 */
public abstract class BlockWall extends Block implements SimpleWaterloggedBlock
{
	public static final EnumProperty<PostHeight> POST_HEIGHT = EnumProperty.create("post", PostHeight.class);
	public static final EnumProperty<WallSide> WALL_HEIGHT_EAST = BlockStateProperties.EAST_WALL;
	public static final EnumProperty<WallSide> WALL_HEIGHT_NORTH = BlockStateProperties.NORTH_WALL;
	public static final EnumProperty<WallSide> WALL_HEIGHT_SOUTH	= BlockStateProperties.SOUTH_WALL;
	public static final EnumProperty<WallSide> WALL_HEIGHT_WEST = BlockStateProperties.WEST_WALL;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	/**
	 * Outline shape for every state of this block, filled once by makeShapes, so no shape is built
	 * at run time.
	 */
	private final Map<BlockState, VoxelShape> stateToShapeMap;
	/**
	 * Same keys as the outline map, but built with raised heights, so entities collide with a
	 * taller box than the one drawn.
	 */
	private final Map<BlockState, VoxelShape> stateToCollisionShapeMap;
	/**
	 * Two-pixel-wide, full-height column at the block centre, tested against the underside of the
	 * block above to choose the post height.
	 */
	private static final VoxelShape CENTER_POLE_SHAPE = Block.box( 7.0, 0.0, 7.0, 9.0, 16.0, 9.0 );

	protected abstract MapCodec<? extends BlockWall> codec();

	public BlockWall(BlockBehaviour.Properties properties, float postWidth, float postHeightLow, float postHeightTall, float extensionWidth, float extMinY, float extMaxYLow, float extMaxYTall)
	{
		super( properties );
		// The default state must be registered before makeShapes runs, because makeShapes builds
		// each map key from defaultBlockState.
		this.registerDefaultState(this.defaultBlockState()
				.setValue( POST_HEIGHT, PostHeight.NORMAL )
				.setValue( WALL_HEIGHT_NORTH, WallSide.NONE )
				.setValue( WALL_HEIGHT_EAST, WallSide.NONE )
				.setValue( WALL_HEIGHT_SOUTH, WallSide.NONE )
				.setValue( WALL_HEIGHT_WEST, WallSide.NONE )
				.setValue( WATERLOGGED, false )
				);
		this.stateToShapeMap = this.makeShapes( postWidth, postHeightLow, postHeightTall, extensionWidth, extMinY, extMaxYLow, extMaxYTall );
		// Collision boxes use the taller of post and extension height times 1.5, for both the post
		// and the sides. Example: postHeightLow 16 and extMaxYLow 14 give 24, one and a half
		// blocks. The bottom of the extensions, extMinY, is not raised.
		float _heightLow = Math.max( postHeightLow, extMaxYLow ) * 1.5F;
		float _heightTall = Math.max( postHeightTall, extMaxYTall ) * 1.5F;
		this.stateToCollisionShapeMap = makeShapes( postWidth, _heightLow, _heightTall, extensionWidth, extMinY, _heightLow, _heightTall );
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add( new Property<?>[] { POST_HEIGHT, WALL_HEIGHT_NORTH, WALL_HEIGHT_EAST, WALL_HEIGHT_WEST, WALL_HEIGHT_SOUTH, WATERLOGGED });
	}

	/**
	 * Widths are half-widths measured from the block centre at 8. Each side box runs from its
	 * block edge across the centre to the far edge of the centre strip, so it overlaps the post.
	 * Example: extWidth 3 gives a north box over x 5 to 11 and z 0 to 11.
	 */
	protected Map<BlockState, VoxelShape> makeShapes(float postWidth, float postHeightLow, float postHeightTall, float extWidth, float extMinY, float extMaxYLow, float extMaxYTall)
	{
		float postMinXZ = 8.0F - postWidth;
		float postMaxXZ = 8.0F + postWidth;
		float extMinXZ = 8.0F - extWidth;
		float extMaxXZ = 8.0F + extWidth;
		VoxelShape shapePostLow = Block.box( postMinXZ, 0.0D, postMinXZ, postMaxXZ, postHeightLow, postMaxXZ );
		VoxelShape shapePostTall = Block.box( postMinXZ, 0.0D, postMinXZ, postMaxXZ, postHeightTall, postMaxXZ );
		VoxelShape shapeNorthLow = Block.box( extMinXZ, extMinY, 0.0D, extMaxXZ, extMaxYLow, extMaxXZ );
		VoxelShape shapeSouthLow = Block.box( extMinXZ, extMinY, extMinXZ, extMaxXZ, extMaxYLow, 16.0D );
		VoxelShape shapeWestLow = Block.box( 0.0D, extMinY, extMinXZ, extMaxXZ, extMaxYLow, extMaxXZ );
		VoxelShape shapeEastLow = Block.box( extMinXZ, extMinY, extMinXZ, 16.0D, extMaxYLow, extMaxXZ );
		VoxelShape shapeNorthTall = Block.box( extMinXZ, extMinY, 0.0D, extMaxXZ, extMaxYTall, extMaxXZ );
		VoxelShape shapeSouthTall = Block.box( extMinXZ, extMinY, extMinXZ, extMaxXZ, extMaxYTall, 16.0D );
		VoxelShape shapeWestTall = Block.box( 0.0D, extMinY, extMinXZ, extMaxXZ, extMaxYTall, extMaxXZ );
		VoxelShape shapeEastTall = Block.box( extMinXZ, extMinY, extMinXZ, 16.0D, extMaxYTall, extMaxXZ );

		ImmutableMap.Builder<BlockState, VoxelShape> builder = ImmutableMap.builder();

		// The loops cover every combination: 3 post heights times 3 values on each of 4 sides
		// gives 243 states, each stored once per waterlogged value, 486 keys in all.
		for( PostHeight postHeight : POST_HEIGHT.getPossibleValues() )
		{
			for( WallSide eastHeight : WALL_HEIGHT_EAST.getPossibleValues() )
			{
				for( WallSide northHeight : WALL_HEIGHT_NORTH.getPossibleValues() )
				{
					for( WallSide westHeight : WALL_HEIGHT_WEST.getPossibleValues() )
					{
						for( WallSide southHeight : WALL_HEIGHT_SOUTH.getPossibleValues() )
						{
							VoxelShape baseShape = Shapes.empty();
							// Only NORMAL gets the low post; TALL and EXT both use the tall post
							// shape.
							baseShape = Shapes.or( baseShape, postHeight == PostHeight.NORMAL ? shapePostLow : shapePostTall );
							baseShape = getHeightAlteredShape( baseShape, eastHeight, shapeEastLow, shapeEastTall );
							baseShape = getHeightAlteredShape( baseShape, westHeight, shapeWestLow, shapeWestTall );
							baseShape = getHeightAlteredShape( baseShape, northHeight, shapeNorthLow, shapeNorthTall );
							baseShape = getHeightAlteredShape( baseShape, southHeight, shapeSouthLow, shapeSouthTall );
							BlockState state = this.defaultBlockState().setValue( POST_HEIGHT, postHeight ).setValue( WALL_HEIGHT_EAST, eastHeight ).
									setValue( WALL_HEIGHT_WEST, westHeight ).setValue( WALL_HEIGHT_NORTH, northHeight ).setValue( WALL_HEIGHT_SOUTH, southHeight );
							// Water does not change the shape, but both states are stored because
							// the map is looked up by the exact state.
							builder.put( state.setValue( WATERLOGGED, false ), baseShape );
							builder.put( state.setValue( WATERLOGGED, true ), baseShape );
						}
					}
				}
			}
		}

		return builder.build();
	}

	private static VoxelShape getHeightAlteredShape(VoxelShape baseShape, WallSide height, VoxelShape lowShape, VoxelShape tallShape)
	{
		// NONE adds nothing, so a side with no connection leaves the shape as it is.
		if( height == WallSide.TALL ) return Shapes.or( baseShape, tallShape );
		return height == WallSide.LOW ? Shapes.or( baseShape, lowShape ) : baseShape;
	}

	@SuppressWarnings("deprecation")
	public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
	{
		return this.stateToShapeMap.get( state );
	}

	@SuppressWarnings("deprecation")
	public VoxelShape getCollisionShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
	{
		return this.stateToCollisionShapeMap.get( state );
	}

	public boolean isPathfindable(BlockState state, PathComputationType type)
	{
		// Always false, so no pathfinding type treats the wall as passable.
		return false;
	}

	/**
	 * Decides whether this wall joins the neighbour in state; direction is the neighbour's face
	 * that points at this wall.
	 */
	protected boolean shouldConnect(BlockState state, boolean isSideSolid, Direction direction)
	{
		Block block = state.getBlock();
		boolean connectsToGate = block instanceof FenceGateBlock && FenceGateBlock.connectsToDirection( state, direction );
		// && binds tighter than ||, so the exception list only vetoes the sturdy-face case; blocks
		// tagged as walls, iron bars and fence gates whose facing fits direction connect whatever
		// their faces.
		return state.is( BlockTags.WALLS ) || !isExceptionForConnection( state ) && isSideSolid || block instanceof IronBarsBlock || connectsToGate;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		LevelReader world = context.getLevel();
		BlockPos pos = context.getClickedPos();
		// Only source water counts: Fluids.WATER is the still fluid, so flowing water places the
		// wall dry.
		FluidState fluidState = context.getLevel().getFluidState( context.getClickedPos() );
		BlockPos nPos = pos.north();
		BlockPos ePos = pos.east();
		BlockPos sPos = pos.south();
		BlockPos wPos = pos.west();
		BlockPos uPos = pos.above();
		BlockState nState = world.getBlockState( nPos );
		BlockState eState = world.getBlockState( ePos );
		BlockState sState = world.getBlockState( sPos );
		BlockState wState = world.getBlockState( wPos );
		BlockState uState = world.getBlockState( uPos );
		// Each neighbour is tested on the face turned toward this wall, for example the north
		// neighbour on its south face.
		boolean nConnect = shouldConnect( nState, nState.isFaceSturdy( world, nPos, Direction.SOUTH ), Direction.SOUTH );
		boolean eConnect = shouldConnect( eState, eState.isFaceSturdy( world, ePos, Direction.WEST ), Direction.WEST );
		boolean sConnect = shouldConnect( sState, sState.isFaceSturdy( world, sPos, Direction.NORTH ), Direction.NORTH );
		boolean wConnect = shouldConnect( wState, wState.isFaceSturdy( world, wPos, Direction.EAST ), Direction.EAST );
		BlockState myState = this.defaultBlockState().setValue( WATERLOGGED, fluidState.getType() == Fluids.WATER );
		return this.getConnectedState( world, myState, uPos, uState, nConnect, eConnect, sConnect, wConnect );
	}

	@SuppressWarnings("deprecation")
	public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
	{
		// A waterlogged wall schedules a water tick on every neighbour change so the water it
		// holds keeps spreading.
		if( state.getValue( WATERLOGGED ) ) world.scheduleTick( currentPos, Fluids.WATER, Fluids.WATER.getTickDelay( world ) );
		// The block below plays no part in connections or post height, so that case goes to the
		// superclass.
		if( facing == Direction.DOWN ) return super.updateShape( state, facing, facingState, world, currentPos, facingPos );
		// A change above can alter side heights and the post but no connection; a change at a side
		// re-tests only that side.
		return facing == Direction.UP ? topUpdate( world, state, facingPos, facingState ) : sideUpdate( world, currentPos, state, facingPos, facingState, facing );
	}

	private static boolean hasHeightForProperty(BlockState state, Property<WallSide> heightProperty)
	{
		return state.getValue( heightProperty ) != WallSide.NONE;
	}

	private BlockState topUpdate(LevelReader world, BlockState myState, BlockPos uPos, BlockState uState)
	{
		// Connections are read back from the current state: any side not NONE counts as connected,
		// so only heights and the post can change here.
		boolean nConnect = hasHeightForProperty( myState, WALL_HEIGHT_NORTH );
		boolean eConnect = hasHeightForProperty( myState, WALL_HEIGHT_EAST );
		boolean sConnect = hasHeightForProperty( myState, WALL_HEIGHT_SOUTH );
		boolean wConnect = hasHeightForProperty( myState, WALL_HEIGHT_WEST );
		return this.getConnectedState( world, myState, uPos, uState, nConnect, eConnect, sConnect, wConnect );
	}

	private BlockState sideUpdate(LevelReader world, BlockPos pos, BlockState myState, BlockPos facingPos, BlockState facingState, Direction face)
	{
		// face points from this wall to the neighbour, so its opposite is the neighbour's side
		// facing back. Example: face EAST tests the east neighbour's west face.
		Direction direction = face.getOpposite();
		// Only the side whose neighbour changed is re-tested; the other three keep their current
		// connection.
		boolean nConnect = face == Direction.NORTH ? shouldConnect( facingState, facingState.isFaceSturdy( world, facingPos, direction ), direction ) : hasHeightForProperty( myState, WALL_HEIGHT_NORTH );
		boolean eConnect = face == Direction.EAST ? shouldConnect( facingState, facingState.isFaceSturdy( world, facingPos, direction ), direction ) : hasHeightForProperty( myState, WALL_HEIGHT_EAST );
		boolean sConnect = face == Direction.SOUTH ? shouldConnect( facingState, facingState.isFaceSturdy( world, facingPos, direction ), direction ) : hasHeightForProperty( myState, WALL_HEIGHT_SOUTH );
		boolean wConnect = face == Direction.WEST ? shouldConnect( facingState, facingState.isFaceSturdy( world, facingPos, direction ), direction ) : hasHeightForProperty( myState, WALL_HEIGHT_WEST );
		// A side update does not pass the block above, so it is read here for getConnectedState.
		BlockPos uPos = pos.above();
		BlockState uState = world.getBlockState( uPos );
		return this.getConnectedState( world, myState, uPos, uState, nConnect, eConnect, sConnect, wConnect );
	}

	/**
	 * Connected sides start LOW. With the same block above, a side turns TALL only if it connects
	 * here and the block above also has that side, and the post becomes TALL. Example: above has
	 * north LOW and east NONE, and this wall connects north and east, giving north TALL and east
	 * LOW.
	 */
	private BlockState getConnectedState(LevelReader world, BlockState myState, BlockPos uPos, BlockState uState, boolean nConnect, boolean eConnect, boolean sConnect, boolean wConnect)
	{
		WallSide nHeight = nConnect ? WallSide.LOW : WallSide.NONE;
		WallSide eHeight = eConnect ? WallSide.LOW : WallSide.NONE;
		WallSide sHeight = sConnect ? WallSide.LOW : WallSide.NONE;
		WallSide wHeight = wConnect ? WallSide.LOW : WallSide.NONE;
		PostHeight pHeight;
		// Compares block identity, so only this exact block above counts, not other walls.
		if( uState.getBlock() == this )
		{
			nHeight = nConnect && uState.getValue( WALL_HEIGHT_NORTH ) != WallSide.NONE ? WallSide.TALL : nHeight;
			eHeight = eConnect && uState.getValue( WALL_HEIGHT_EAST ) != WallSide.NONE ? WallSide.TALL : eHeight;
			sHeight = sConnect && uState.getValue( WALL_HEIGHT_SOUTH ) != WallSide.NONE ? WallSide.TALL : sHeight;
			wHeight = wConnect && uState.getValue( WALL_HEIGHT_WEST ) != WallSide.NONE ? WallSide.TALL : wHeight;
			pHeight = PostHeight.TALL;
		}
		else
		{
			// Otherwise the underside of the block above decides: if it covers the whole centre
			// column, or the block is in WALL_POST_OVERRIDE, the post is EXT, else NORMAL.
			// Example: air above has an empty underside, the column stays uncovered, and the post
			// is NORMAL; a full block above gives EXT.
			VoxelShape voxelshape = uState.getCollisionShape( world, uPos ).getFaceShape( Direction.DOWN );
			pHeight = (uState.is( BlockTags.WALL_POST_OVERRIDE ) || !Shapes.joinIsNotEmpty( CENTER_POLE_SHAPE, voxelshape, BooleanOp.ONLY_FIRST )) ? PostHeight.EXT : PostHeight.NORMAL;
		}

		// The waterlogged value carries over from myState unchanged.
		return myState.setValue( POST_HEIGHT, pHeight )
				.setValue( WALL_HEIGHT_NORTH, nHeight ).setValue( WALL_HEIGHT_EAST, eHeight ).setValue( WALL_HEIGHT_SOUTH, sHeight ).setValue( WALL_HEIGHT_WEST, wHeight );
	}

	@SuppressWarnings("deprecation")
	public FluidState getFluidState(BlockState state)
	{
		// A waterlogged wall reports a still water source, matching what getStateForPlacement
		// recorded.
		return state.getValue( WATERLOGGED ) ? Fluids.WATER.getSource( false ) : super.getFluidState( state );
	}

	@SuppressWarnings("deprecation")
	public boolean propagatesSkylightDown(BlockState state, BlockGetter reader, BlockPos pos)
	{
		// Skylight passes down only while the wall holds no water.
		return !state.getValue( WATERLOGGED );
	}

	@SuppressWarnings("deprecation")
	public BlockState rotate(BlockState state, Rotation rotation)
	{
		// Each side takes the value of the side that turns into its place, so CLOCKWISE_90 moves
		// the old west value to north. Every read comes from the original state, since setValue
		// returns a new state, so the swaps do not overwrite one another. The post height is kept,
		// and NONE leaves the state as it is.
		switch( rotation )
		{
		case CLOCKWISE_180:
			return state.setValue( WALL_HEIGHT_NORTH, state.getValue( WALL_HEIGHT_SOUTH ) ).setValue( WALL_HEIGHT_EAST, state.getValue( WALL_HEIGHT_WEST ) )
					.setValue( WALL_HEIGHT_SOUTH, state.getValue( WALL_HEIGHT_NORTH ) ).setValue( WALL_HEIGHT_WEST, state.getValue( WALL_HEIGHT_EAST ) );
		case COUNTERCLOCKWISE_90:
			return state.setValue( WALL_HEIGHT_NORTH, state.getValue( WALL_HEIGHT_EAST ) ).setValue( WALL_HEIGHT_EAST, state.getValue( WALL_HEIGHT_SOUTH ) )
					.setValue( WALL_HEIGHT_SOUTH, state.getValue( WALL_HEIGHT_WEST ) ).setValue( WALL_HEIGHT_WEST, state.getValue( WALL_HEIGHT_NORTH ) );
		case CLOCKWISE_90:
			return state.setValue( WALL_HEIGHT_NORTH, state.getValue( WALL_HEIGHT_WEST ) ).setValue( WALL_HEIGHT_EAST, state.getValue( WALL_HEIGHT_NORTH ) )
					.setValue( WALL_HEIGHT_SOUTH, state.getValue( WALL_HEIGHT_EAST ) ).setValue( WALL_HEIGHT_WEST, state.getValue( WALL_HEIGHT_SOUTH ) );
		default:
			return state;
		}
	}

	@SuppressWarnings("deprecation")
	public BlockState mirror(BlockState state, Mirror mirror)
	{
		// LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west; any other mirror goes
		// to the superclass.
		switch( mirror )
		{
		case LEFT_RIGHT:
			return state.setValue( WALL_HEIGHT_NORTH, state.getValue( WALL_HEIGHT_SOUTH ) ).setValue( WALL_HEIGHT_SOUTH, state.getValue( WALL_HEIGHT_NORTH ) );
		case FRONT_BACK:
			return state.setValue( WALL_HEIGHT_EAST, state.getValue( WALL_HEIGHT_WEST ) ).setValue( WALL_HEIGHT_WEST, state.getValue( WALL_HEIGHT_EAST ) );
		default:
			return super.mirror( state, mirror );
		}
	}

	// PostHeight Enum

	public enum PostHeight implements StringRepresentable
	{
		/**
		 * NORMAL is the short post, TALL marks the same wall above, and EXT a covered centre or a
		 * tagged block above; TALL and EXT share one shape.
		 */
		NORMAL( "normal" ),
		TALL( "tall" ),
		EXT( "ext" );

		/**
		 * Serialized value of the post property, also returned by toString.
		 */
		private final String name;

		PostHeight(String name)
		{
			this.name = name;
		}

		@Override
		public String getSerializedName()
		{
			return name;
		}

		@Override
		public String toString()
		{
			return name;
		}
	}
}
