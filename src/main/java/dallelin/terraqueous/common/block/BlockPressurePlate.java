/*
 * Two pressure plate blocks, each with an extra WATERLOGGED boolean in its block state: Wood is
 * built from Material.f_76320_ and a caller-supplied MaterialColor, and Cloud takes its properties
 * and entity behaviour from CloudPresets. Both add WATERLOGGED in m_7926_ and default it to false
 * in the constructor. They set it at placement from the fluid found there, report Fluids.f_76193_
 * as their fluid while it is true, and schedule a fluid tick on neighbour updates while it is
 * true. Cloud also routes collision, interaction, walking, landing and entity contact through
 * CloudPresets, so whether an entity presses it depends on CloudPresets.shouldCollide.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockPressurePlate
{
	/**
	 * Shared by both nested classes; each must add it to its own state definition in m_7926_
	 * before any of its states can carry it.
	 */
	protected static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public static class Wood extends PressurePlateBlock implements SimpleWaterloggedBlock
	{
		public Wood(MaterialColor materialColor)
		{
			// Sensitivity.EVERYTHING makes the plate respond to any entity resting on it, not only
			// players.
			super(Sensitivity.EVERYTHING,
					BlockBehaviour.Properties.m_60944_(Material.f_76320_, materialColor).m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_));
			// The default state sets WATERLOGGED explicitly to false, so a plate starts dry unless
			// m_5573_ finds fluid at placement.
			this.m_49959_(this.m_49966_().m_61124_(WATERLOGGED, false));
		}

		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
		{
			// Calling super first keeps the parent's own properties in the definition; WATERLOGGED
			// is added alongside them, not in their place.
			super.m_7926_(builder);
			builder.m_61104_(WATERLOGGED);
		}

		@Override
		public FluidState m_5888_(BlockState state)
		{
			// While WATERLOGGED is true the result is Fluids.f_76193_.m_76068_(false); otherwise
			// the parent decides.
			return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
		}

		@Override
		public BlockState m_5573_(BlockPlaceContext context)
		{
			// The parent may return null when it refuses placement; the null is passed through
			// unchanged so the refusal stands.
			BlockState state = super.m_5573_(context);
			// WATERLOGGED becomes true only when the fluid type at the placement position is
			// exactly Fluids.f_76193_; any other fluid, or none, gives false.
			if (state != null) { return state.m_61124_(WATERLOGGED, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_); }
			return state;
		}

		@Override
		public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
		{
			// While WATERLOGGED, each neighbour update schedules a tick for Fluids.f_76193_ at
			// this position, delayed by that fluid's m_6718_ value for this world, before the
			// parent computes the new state.
			if (state.m_61143_(WATERLOGGED)) { world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world)); }
			return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
		}
	}

	public static class Cloud extends PressurePlateBlock implements ICloud, SimpleWaterloggedBlock
	{
		public Cloud(MaterialColor materialColor)
		{
			// Starts from CloudPresets.properties for the colour, then applies m_60910_ and
			// m_60978_(0.2F), unlike the 0.5F used by Wood.
			super(Sensitivity.EVERYTHING, CloudPresets.properties(materialColor).m_60910_().m_60978_(0.2F));
			this.m_49959_(this.m_49966_().m_61124_(WATERLOGGED, false));
		}

		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
		{
			super.m_7926_(builder);
			builder.m_61104_(WATERLOGGED);
		}

		@Override
		public FluidState m_5888_(BlockState state)
		{
			return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
		}

		@Override
		public BlockState m_5573_(BlockPlaceContext context)
		{
			BlockState state = super.m_5573_(context);
			if (state != null) { return state.m_61124_(WATERLOGGED, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_); }
			return state;
		}

		@Override
		public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
		{
			if (state.m_61143_(WATERLOGGED)) { world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world)); }
			return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			// Flammability and push reaction come from CloudPresets, so every cloud block in this
			// package gives the same answer.
			return CloudPresets.isFlammable();
		}

		@Override
		public PushReaction m_5537_(BlockState state)
		{
			return CloudPresets.getPushReaction();
		}

		@SuppressWarnings("deprecation")
		@Override
		public VoxelShape m_5939_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
		{
			// The CollisionContext.m_82749_() context always gets the parent's shape; any other
			// context gets Shapes.m_83040_() when CloudPresets.shouldCollide rejects it.
			return context != CollisionContext.m_82749_() && !CloudPresets.shouldCollide(state, worldIn, pos, context) ? Shapes.m_83040_() : super.m_5939_(state, worldIn, pos, context);
		}

		@Override
		public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
		{
			// Only players that shouldCollide accepts reach the parent's handling; for all others
			// InteractionResult.FAIL is returned.
			if (CloudPresets.shouldCollide(state, world, pos, player))
			{ return super.m_6227_(state, world, pos, player, hand, hit); }
			else { return InteractionResult.FAIL; }
		}

		@Override
		public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity)
		{
			// Replaces the parent's walking handling entirely; super is not called.
			CloudPresets.onEntityWalking(state, world, pos, entity);
		}

		@Override
		public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity)
		{
			// CloudPresets.onEntityCollision always runs first; the parent's handling, which is
			// what presses the plate, runs only for entities shouldCollide accepts, so an entity
			// passing through the cloud does not trigger it.
			CloudPresets.onEntityCollision(state, world, pos, entity);
			if (CloudPresets.shouldCollide(state, world, pos, entity)) { super.m_7892_(state, world, pos, entity); }
		}

		@Override
		public void m_142072_(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance)
		{
			// The parent's landing handling is not called, so the outcome of a fall comes from
			// CloudPresets.onFallenUpon alone.
			CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance);
		}
	}
}
