/*
 * Shared leaf behaviour for the tree blocks: a DISTANCE count to the nearest supporting block, a
 * PERSISTENT flag, decay, particles and foliage tint. Any shape change around a leaf schedules a
 * tick, and that tick recomputes DISTANCE from the six neighbours. Random ticks then remove
 * non-persistent leaves whose DISTANCE has reached 7. Subclasses add growth stages on top of this
 * and call the base methods to keep decay working.
 */
package dallelin.terraqueous.common.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;

import dallelin.core.common.IBonemealable;
import dallelin.core.common.IColored;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.client.misc.FoliageColor;
import dallelin.terraqueous.client.render.RenderRegistry;

public abstract class BlockLeavesBase extends Block implements IBonemealable, IColored
{
	/**
	 * Counts 0 to 7 steps to the nearest supporting block, where 7 means none was found within
	 * range.
	 */
	public static final IntegerProperty DISTANCE = BlockStateProperties.f_61414_;
	public static final BooleanProperty PERSISTENT = BlockStateProperties.f_61447_;

	/**
	 * Picks the fruit item, the growth rolls in PlantFunctions and the foliage colour, depending
	 * on the subclass.
	 */
	protected final PlantAPI.TreeType treeType;

	public BlockLeavesBase(PlantAPI.TreeType treeType)
	{
		// The spawn predicate forwards every check to canEntitySpawn, and the two state predicates
		// return false for all states.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76274_).m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, world, pos) -> false).m_60971_((state, world, pos) -> false).m_60922_((state, world, pos, type) -> canEntitySpawn(state, world, pos, (EntityType<?>) type)));
		this.treeType = treeType;
		// The default state is a non-persistent leaf with no support found; placement overrides
		// both values.
		m_49959_(f_49792_.m_61090_().m_61124_(DISTANCE, Integer.valueOf(7)).m_61124_(PERSISTENT, Boolean.FALSE));
		doLater();
	}

	public void doLater()
	{
		// The lambda is only run on the client, so the server never touches render classes.
		// Because the constructor calls this method, every subclass instance is registered.
		DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> RenderRegistry.COLORIZE.add(this));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(DISTANCE, PERSISTENT);
	}

	public PlantAPI.TreeType getTreeType()
	{
		return this.treeType;
	}

	@SuppressWarnings("deprecation")
	@Override
	public int m_7753_(BlockState state, BlockGetter world, BlockPos pos)
	{
		return 1;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean m_6724_(BlockState state)
	{
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void m_7455_(BlockState state, ServerLevel world, BlockPos pos, Random random)
	{
		// Player-placed leaves are PERSISTENT, so only naturally grown leaves with no support
		// within 7 steps drop their items and are removed.
		if (!state.m_61143_(PERSISTENT) && state.m_61143_(DISTANCE) == 7)
		{
			m_49950_(state, world, pos);
			world.m_7471_(pos, false);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void m_7458_(BlockState state, ServerLevel world, BlockPos pos, Random rand)
	{
		// The distance is recomputed from the current neighbours at tick time rather than from the
		// state passed to updateShape.
		world.m_7731_(pos, updateDistance(state, world, pos), 3);
	}

	@SuppressWarnings("deprecation")
	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
	{
		int distance = getDistance(facingState) + 1;

		// A tick is skipped only when the changed neighbour is a distance-0 support and this leaf
		// already stores 1. Any other change waits one tick and lets the scheduled tick recompute,
		// so a chain of leaves updates one step per tick.
		if (distance != 1 || state.m_61143_(DISTANCE) != distance) world.m_186460_(currentPos, this, 1);

		return state;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		// A placed leaf is always PERSISTENT, but it still records its real distance.
		return updateDistance(m_49966_().m_61124_(PERSISTENT, true), context.m_43725_(), context.m_8083_());
	}

	private static BlockState updateDistance(BlockState state, LevelAccessor world, BlockPos pos)
	{
		// Starting at 7 caps the result. A neighbour that is neither kind of block reports 7, and
		// 7 + 1 = 8 never wins the minimum.
		int distance = 7;
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

		for (Direction direction : Direction.values())
		{
			mutablePos.m_122190_(pos).m_122173_(direction);
			// Example: a neighbouring leaf with DISTANCE 3 gives 4, and a neighbour in the first
			// tag gives 1.
			distance = Math.min(distance, getDistance(world.m_8055_(mutablePos)) + 1);
			// 1 is the smallest possible result, so the other directions need not be read.
			if (distance == 1) break;
		}

		return state.m_61124_(DISTANCE, distance);
	}

	private static int getDistance(BlockState neighbor)
	{
		// Blocks in the first tag count as sources at 0. Blocks in the second tag pass on their
		// own DISTANCE only if they have that property, and everything else reports 7.
		if (BlockTags.f_13106_.m_8110_(neighbor.m_60734_())) return 0;
		else return (BlockTags.f_13035_.m_8110_(neighbor.m_60734_()) && neighbor.m_61138_(DISTANCE)) ? neighbor.m_61143_(DISTANCE) : 7;
	}

	public static boolean canEntitySpawn(BlockState state, BlockGetter world, BlockPos pos, EntityType<?> type)
	{
		// Returns true only for the two listed entity types; block state and position are ignored.
		return type == EntityType.f_20505_ || type == EntityType.f_20508_;
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void m_7100_(BlockState state, Level world, BlockPos pos, Random rand)
	{
		// A one-in-fifteen chance per animate tick, and only when the check on the block above
		// passes.
		if (world.m_46758_(pos.m_7494_())) if (rand.nextInt(15) == 1)
		{
			BlockPos belowPos = pos.m_7495_();
			BlockState belowState = world.m_8055_(belowPos);

			// A particle is spawned only when the block below is not a full, sturdy top face, so
			// it appears at a random point just under the leaf.
			if (!belowState.m_60815_() || !belowState.m_60783_(world, belowPos, Direction.UP))
			{
				double x = pos.m_123341_() + rand.nextFloat();
				double y = pos.m_123342_() - 0.05D;
				double z = pos.m_123343_() + rand.nextFloat();
				world.m_7106_(ParticleTypes.f_123803_, x, y, z, 0D, 0D, 0D);
			}
		}
	}

	@OnlyIn(Dist.CLIENT)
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
