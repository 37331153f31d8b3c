/*
 * Shared leaf behaviour for the tree blocks: a DISTANCE count to the nearest supporting block, a
 * PERSISTENT flag, decay, particles and foliage tint. Any shape change around a leaf schedules a
 * tick, and that tick recomputes DISTANCE from the six neighbours. Random ticks then remove
 * non-persistent leaves whose DISTANCE has reached 7. Subclasses add growth stages on top of this
 * and call the base methods to keep decay working.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

import dallelin.core.SideExecutor;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.IColored;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.client.misc.FoliageColor;

public abstract class BlockLeavesBase extends Block implements BonemealableBlock, IColored
{
	@Override
	protected abstract MapCodec<? extends BlockLeavesBase> codec();

	/**
	 * Counts 0 to 7 steps to the nearest supporting block, where 7 means none was found within
	 * range.
	 */
	public static final IntegerProperty DISTANCE = BlockStateProperties.DISTANCE;
	public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;

	/**
	 * Picks the fruit item, the growth rolls in PlantFunctions and the foliage colour, depending
	 * on the subclass.
	 */
	protected final PlantAPI.TreeType treeType;

	public BlockLeavesBase(PlantAPI.TreeType treeType)
	{
		// The spawn predicate forwards every check to canEntitySpawn, and the two state predicates
		// return false for all states.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().isSuffocating((state, world, pos) -> false).isViewBlocking((state, world, pos) -> false).isValidSpawn((state, world, pos, type) -> canEntitySpawn(state, world, pos, (EntityType<?>) type)).ignitedByLava().pushReaction(PushReaction.DESTROY));
		this.treeType = treeType;
		// The default state is a non-persistent leaf with no support found; placement overrides
		// both values.
		registerDefaultState(stateDefinition.any().setValue(DISTANCE, Integer.valueOf(7)).setValue(PERSISTENT, Boolean.FALSE));
		doLater();
	}

	public void doLater()
	{
		// The lambda is only run on the client, so the server never touches render classes.
		// Because the constructor calls this method, every subclass instance is registered.
		SideExecutor.runOnClient(() -> () -> ColorHandler.colorize(this));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(DISTANCE, PERSISTENT);
	}

	public PlantAPI.TreeType getTreeType()
	{
		return this.treeType;
	}

	@Override
	protected int getLightBlock(BlockState state, BlockGetter world, BlockPos pos)
	{
		return 1;
	}

	@Override
	protected boolean isRandomlyTicking(BlockState state)
	{
		return true;
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		// Player-placed leaves are PERSISTENT, so only naturally grown leaves with no support
		// within 7 steps drop their items and are removed.
		if (!state.getValue(PERSISTENT) && state.getValue(DISTANCE) == 7)
		{
			dropResources(state, world, pos);
			world.removeBlock(pos, false);
		}
	}

	@Override
	protected void tick(BlockState state, ServerLevel world, BlockPos pos, RandomSource rand)
	{
		// The distance is recomputed from the current neighbours at tick time rather than from the
		// state passed to updateShape.
		world.setBlock(pos, updateDistance(state, world, pos), UPDATE_ALL);
	}

	@Override
	protected BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
	{
		int distance = getDistance(facingState) + 1;

		// A tick is skipped only when the changed neighbour is a distance-0 support and this leaf
		// already stores 1. Any other change waits one tick and lets the scheduled tick recompute,
		// so a chain of leaves updates one step per tick.
		if (distance != 1 || state.getValue(DISTANCE) != distance) world.scheduleTick(currentPos, this, 1);

		return state;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		// A placed leaf is always PERSISTENT, but it still records its real distance.
		return updateDistance(defaultBlockState().setValue(PERSISTENT, true), context.getLevel(), context.getClickedPos());
	}

	private static BlockState updateDistance(BlockState state, LevelAccessor world, BlockPos pos)
	{
		// Starting at 7 caps the result. A neighbour that is neither kind of block reports 7, and
		// 7 + 1 = 8 never wins the minimum.
		int distance = 7;
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

		for (Direction direction : Direction.values())
		{
			mutablePos.setWithOffset(pos, direction);
			// Example: a neighbouring leaf with DISTANCE 3 gives 4, and a neighbour in the first
			// tag gives 1.
			distance = Math.min(distance, getDistance(world.getBlockState(mutablePos)) + 1);
			// 1 is the smallest possible result, so the other directions need not be read.
			if (distance == 1) break;
		}

		return state.setValue(DISTANCE, distance);
	}

	private static int getDistance(BlockState neighbor)
	{
		// Blocks in the first tag count as sources at 0. Blocks in the second tag pass on their
		// own DISTANCE only if they have that property, and everything else reports 7.
		if (neighbor.is(BlockTags.LOGS)) return 0;
		else return (neighbor.is(BlockTags.LEAVES) && neighbor.hasProperty(DISTANCE)) ? neighbor.getValue(DISTANCE) : 7;
	}

	public static boolean canEntitySpawn(BlockState state, BlockGetter world, BlockPos pos, EntityType<?> type)
	{
		// Returns true only for the two listed entity types; block state and position are ignored.
		return type == EntityType.OCELOT || type == EntityType.PARROT;
	}

	@Override
	public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource rand)
	{
		// A one-in-fifteen chance per animate tick, and only when the check on the block above
		// passes.
		if (world.isRainingAt(pos.above())) if (rand.nextInt(15) == 1)
		{
			BlockPos belowPos = pos.below();
			BlockState belowState = world.getBlockState(belowPos);

			// A particle is spawned only when the block below is not a full, sturdy top face, so
			// it appears at a random point just under the leaf.
			if (!belowState.canOcclude() || !belowState.isFaceSturdy(world, belowPos, Direction.UP))
			{
				double x = pos.getX() + rand.nextFloat();
				double y = pos.getY() - 0.05D;
				double z = pos.getZ() + rand.nextFloat();
				world.addParticle(ParticleTypes.DRIPPING_WATER, x, y, z, 0D, 0D, 0D);
			}
		}
	}

	@Override
	public int getColorFor(IColored.Data data, int index)
	{
		// Layer 0 is tinted from the biome at the leaf when world and position are known, and uses
		// the fixed foliage colour otherwise, as in item rendering.
		if (index == 0) return data.world != null && data.pos != null ? FoliageColor.getBiomeColor(data.world, data.pos, FoliageColor.EnumFoliage.getFoliage(treeType)) : FoliageColor.getRenderColor(FoliageColor.EnumFoliage.getFoliage(treeType));
		// All other layers return white, which leaves their texture colours unchanged.
		return 0xFFFFFF;
	}
}
