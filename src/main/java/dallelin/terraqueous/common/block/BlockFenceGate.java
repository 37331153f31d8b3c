/*
 * Groups two waterloggable fence gates that share one WATERLOGGED property: a wooden gate, and a
 * cloud gate built on the cloud material and sound. Both gates handle waterlogging the same way.
 * Placement marks the gate wet only in still water, the fluid state reports still water, and
 * neighbour updates keep the water ticking. The cloud gate hands flammability, piston reaction,
 * collision, walking, landing and entity contact to CloudPresets. It opens only for players that
 * CloudPresets says should collide with it.
 */
package dallelin.terraqueous.common.block;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockFenceGate
{
	/**
	 * Both nested gate classes register this one property, so their states are queried the same
	 * way.
	 */
	protected static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

	/**
	 * An ordinary wooden gate, tinted by the colour passed in, that can also hold water.
	 */
	public static class Wood extends FenceGateBlock implements IWaterLoggable
	{
		public Wood(MaterialColor color)
		{
			// Uses the wood material, 2.0 hardness, 3.0 resistance and the wood sound, and is
			// mined by an axe at level 0.
			super(Block.Properties.func_200949_a(Material.field_151575_d, color)
					.func_200948_a(2.0F, 3.0F)
					.func_200947_a(SoundType.field_185848_a)
					.harvestTool(ToolType.AXE)
					.harvestLevel(0));
			// Starts dry. This only works because the builder override below has already added
			// WATERLOGGED during the parent constructor.
			func_180632_j(this.func_176223_P().func_206870_a(WATERLOGGED, false));
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
		{
			super.func_206840_a(builder);
			// The facing, open, powered and in-wall properties come from the parent, so it must be
			// called before this property is added.
			builder.func_206894_a(WATERLOGGED);
		}

		@Override
		public IFluidState func_204507_t(BlockState state)
		{
			// A waterlogged gate reports a still water source. Otherwise it keeps the parent's
			// fluid, which is normally none.
			return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		@Nullable
		public BlockState func_196258_a(BlockItemUseContext context)
		{
			BlockState state = super.func_196258_a(context);
			// Only still water at the placement position waterlogs the gate. If the parent refused
			// placement with null, that null is returned as is.
			return state != null ? state.func_206870_a(WATERLOGGED, Boolean.valueOf(context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a)) : state;
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos)
		{
			// Keeps water ticking after any neighbour change while waterlogged. The parent update
			// then still recomputes the gate's own properties, such as its wall connection.
			if (state.func_177229_b(WATERLOGGED).booleanValue()) world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
	}

	/**
	 * A fence gate made of cloud material. Everything physical about it comes from CloudPresets,
	 * and it marks itself as a cloud block that cannot be kicked.
	 */
	public static class Cloud extends FenceGateBlock implements ICloud, IWaterLoggable
	{
		public Cloud(MaterialColor color)
		{
			// Sets only hardness (1.0F) rather than separate hardness and resistance. It is mined
			// with a shovel at level 0 and uses the cloud material and sound supplied by CloudAPI.
			super(Block.Properties.func_200949_a(CloudAPI.materialCloud, color)
					.func_200943_b(1.0F)
					.func_200947_a(CloudAPI.soundTypeCloud)
					.harvestTool(ToolType.SHOVEL)
					.harvestLevel(0));
			func_180632_j(this.func_176223_P().func_206870_a(WATERLOGGED, false));
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
		{
			super.func_206840_a(builder);
			builder.func_206894_a(WATERLOGGED);
		}

		@Override
		public IFluidState func_204507_t(BlockState state)
		{
			// Uses the same waterlogging rule as the wooden gate: still water when the flag is
			// set, otherwise the parent's fluid.
			return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		@Nullable
		public BlockState func_196258_a(BlockItemUseContext context)
		{
			BlockState state = super.func_196258_a(context);
			// A null state from the parent means placement was refused and is returned unchanged.
			// Otherwise the gate is waterlogged only in still water.
			return state != null ? state.func_206870_a(WATERLOGGED, Boolean.valueOf(context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a)) : state;
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos)
		{
			// Schedules a water tick whenever a waterlogged gate sees a neighbour change, then
			// lets the parent update the gate's connections.
			if (state.func_177229_b(WATERLOGGED).booleanValue()) world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public boolean func_220081_d(BlockState state, IBlockReader worldIn, BlockPos pos)
		{
			return super.func_220081_d(state, worldIn, pos);
		}

		@Override
		public boolean isFlammable(final BlockState state, final IBlockReader world, final BlockPos pos, final Direction face)
		{
			// Flammability, piston reaction and foliage status come from the shared cloud presets
			// rather than per-block settings.
			return CloudPresets.isFlammable();
		}

		@Override
		public PushReaction func_149656_h(final BlockState state)
		{
			return CloudPresets.getPushReaction();
		}

		@Override
		public boolean isFoliage(final BlockState state, final IWorldReader world, final BlockPos pos)
		{
			return CloudPresets.isFoliage();
		}

		@Override
		public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context)
		{
			// The shared dummy context keeps the full parent shape. Any other context gets an
			// empty shape when CloudPresets decides this entity should not collide, so the entity
			// passes through the gate. The check is a reference comparison against that single
			// instance.
			if (context != ISelectionContext.func_216377_a() && !CloudPresets.shouldCollide(state, world, pos, context.getEntity())) return VoxelShapes.func_197880_a();

			return super.func_220071_b(state, world, pos, context);
		}

		@Override
		public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit)
		{
			// Players who would pass through the cloud cannot open or close the gate. They get
			// FAIL instead of the parent's toggle.
			if (CloudPresets.shouldCollide(state, world, pos, player)) return super.func_225533_a_(state, world, pos, player, hand, hit);

			return ActionResultType.FAIL;
		}

		@Override
		public void func_176199_a(World world, BlockPos pos, Entity entity)
		{
			// Walking on the gate, touching it and landing on it each go straight to the matching
			// cloud preset handler, so the gate behaves like other cloud blocks.
			CloudPresets.onEntityWalking(world, pos, entity);
		}

		@Override
		public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity)
		{
			CloudPresets.onEntityCollision(state, world, pos, entity);
		}

		@Override
		public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance)
		{
			CloudPresets.onFallenUpon(world, pos, entity, fallDistance);
		}

		@Override
		public boolean isCloudBlock(final BlockState state, final IBlockReader world, final BlockPos pos)
		{
			// Always a cloud block, but never kickable, whatever the state or position.
			return true;
		}

		@Override
		public boolean isCloudKickable(final BlockState state, final IBlockReader world, final BlockPos pos)
		{
			return false;
		}
	}
}
