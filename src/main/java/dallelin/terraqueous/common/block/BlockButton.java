/*
 * Two button blocks sit under one holder class, a wooden one and a cloud one, and both are made
 * waterloggable with the shared WATERLOGGED property. Each adds the property in its state builder,
 * defaults it to false, sets it at placement from the fluid already there, reports it as a fluid
 * state, and schedules fluid ticks while it is set. The cloud button also hands flammability, push
 * reaction, collision, pressing and entity contact to CloudPresets, so it follows the shared cloud
 * rules.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.block.AbstractButtonBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.WoodButtonBlock;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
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

public class BlockButton
{
	/**
	 * Both nested classes share this property, and each must add it in its own builder, or setting
	 * it on the default state would fail.
	 */
	protected static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

	// WOOD
	public static class Wood extends WoodButtonBlock implements IWaterLoggable
	{
		public Wood()
		{
			super(Properties.func_200945_a(Material.field_151594_q).func_200942_a().func_200943_b(0.5F).func_200947_a(SoundType.field_185848_a).harvestTool(ToolType.AXE).harvestLevel(0));
			// This runs after super has built the state container, which already holds WATERLOGGED
			// through the builder override below, so the default can be changed here.
			func_180632_j(func_176223_P().func_206870_a(WATERLOGGED, false));
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
		{
			// Calling super first keeps the button's own properties, and WATERLOGGED is appended
			// to them.
			super.func_206840_a(builder);
			builder.func_206894_a(WATERLOGGED);
		}

		@Override
		public IFluidState func_204507_t(BlockState state)
		{
			// When waterlogged, this reports the tested fluid's func_207204_a(false) state;
			// otherwise it reports whatever the parent does.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context)
		{
			BlockState state = super.func_196258_a(context);
			// super returns null when the button cannot be placed, and that null is passed back
			// unchanged. Otherwise WATERLOGGED is true only if the fluid already at the placement
			// position is the tested fluid.
			if (state!=null) return state.func_206870_a(WATERLOGGED, context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a);
			else return state;
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos)
		{
			// A waterlogged button schedules a tick for its fluid at its own position, using that
			// fluid's tick rate. The neighbour update itself is still left to super, which can
			// change or remove the button.
			if (state.func_177229_b(WATERLOGGED)) world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
	}

	// CLOUD
	public static class Cloud extends AbstractButtonBlock implements ICloud, IWaterLoggable
	{
		public Cloud()
		{
			// This uses CloudAPI's material and sound type and a shovel at level 0, then sets the
			// default state the same way as Wood.
			super(true, Properties.func_200945_a(CloudAPI.materialCloud).func_200942_a().func_200943_b(0.2F).func_200947_a(CloudAPI.soundTypeCloud).harvestTool(ToolType.SHOVEL).harvestLevel(0));
			func_180632_j(func_176223_P().func_206870_a(WATERLOGGED, false));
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
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context)
		{
			BlockState state = super.func_196258_a(context);
			if (state!=null) return state.func_206870_a(WATERLOGGED, context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a);
			else return state;
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos)
		{
			if (state.func_177229_b(WATERLOGGED)) world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		protected SoundEvent func_196369_b(boolean turnOn)
		{
			// The sound event is picked by turnOn, replacing the parent's choice for both pressing
			// and releasing.
			return turnOn ? SoundEvents.field_187885_gS : SoundEvents.field_187883_gR;
		}

		@Override
		public boolean func_220081_d(BlockState state, IBlockReader worldIn, BlockPos pos)
		{
			return super.func_220081_d(state, worldIn, pos);
		}

		@Override
		public boolean isFlammable(BlockState state, IBlockReader world, BlockPos pos, Direction face)
		{
			// The flammability, push reaction and foliage answers all come from CloudPresets, so
			// every cloud block gives the same ones.
			return CloudPresets.isFlammable();
		}

		@Override
		public PushReaction func_149656_h(BlockState state)
		{
			return CloudPresets.getPushReaction();
		}

		@Override
		public boolean isFoliage(BlockState state, IWorldReader world, BlockPos pos)
		{
			return CloudPresets.isFoliage();
		}

		@Override
		public boolean isCloudBlock(BlockState state, IBlockReader world, BlockPos pos)
		{
			// It is always a cloud block but never kickable, whatever the state or position.
			return true;
		}

		@Override
		public boolean isCloudKickable(BlockState state, IBlockReader world, BlockPos pos)
		{
			return false;
		}

		// DO COLLISION
		@Override
		public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context)
		{
			// The shared context returned by func_216377_a() is compared by identity and always
			// gets the parent's shape. Any other context gets an empty shape when
			// CloudPresets.shouldCollide rejects its entity, which may be null.
			if (context!= ISelectionContext.func_216377_a() && !CloudPresets.shouldCollide(state, world, pos, context.getEntity())) return VoxelShapes.func_197880_a();
			else return super.func_220071_b(state, world, pos, context);
		}

		// ON ACTIVATED
		@Override
		public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit)
		{
			// A player that CloudPresets.shouldCollide rejects cannot press the button and gets
			// FAIL.
			if (CloudPresets.shouldCollide(state, world, pos, player)) return super.func_225533_a_(state, world, pos, player, hand, hit);
			return ActionResultType.FAIL;
		}

		// ON ENTITY WALKING
		@Override
		public void func_176199_a(World world, BlockPos pos, Entity entity)
		{
			// Walking, collision and landing are each passed to CloudPresets with the same
			// arguments, and the button adds nothing of its own.
			CloudPresets.onEntityWalking(world, pos, entity);
		}

		// ON ENTITY COLLISION
		@Override
		public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity)
		{
			CloudPresets.onEntityCollision(state, world, pos, entity);
		}

		// ON ENTITY LANDING
		@Override
		public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance)
		{
			CloudPresets.onFallenUpon(world, pos, entity, fallDistance);
		}
	}
}
