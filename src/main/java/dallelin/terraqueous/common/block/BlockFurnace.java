/*
 * Adds a lit state to the BlockCrafting base, so the block gives light and shows particles and
 * sound while LIT is true. Placement always starts unlit, so LIT must be switched on elsewhere.
 * The nested Cloud variant uses cloud material, hands walking, collision, falls, flammability and
 * push behavior to CloudPresets, and refuses use by players CloudPresets says would not collide.
 * Placing the cloud craft furnace on a tagged base with permission builds a storm forge.
 */
package dallelin.terraqueous.common.block;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.RedstoneTorchBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;
import dallelin.terraqueous.common.misc.StormForgeHelper;

public class BlockFurnace extends BlockCrafting
{
	/**
	 * Shares the property instance of RedstoneTorchBlock rather than declaring a new one.
	 */
	public static final BooleanProperty LIT = RedstoneTorchBlock.field_196528_a;

	public BlockFurnace(Supplier<? extends TileEntity> tile)
	{
		this(tile, Block.Properties.func_200945_a(Material.field_151576_e).func_200943_b(5.0F).func_200947_a(SoundType.field_185851_d).harvestTool(ToolType.PICKAXE).harvestLevel(1));
	}

	public BlockFurnace(Supplier<? extends TileEntity> tile, Block.Properties builder)
	{
		super(tile, builder);
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		super.func_206840_a(builder);
		builder.func_206894_a(LIT);
	}

	@Override
	public BlockState func_196258_a(BlockItemUseContext context)
	{
		// New blocks are always placed unlit, whatever the inherited placement state sets.
		return super.func_196258_a(context).func_206870_a(LIT, false);
	}

	@Override
	public int getLightValue(BlockState state, IBlockReader world, BlockPos pos)
	{
		// Light level 13 while lit, none otherwise.
		return state.func_177229_b(LIT) ? 13 : 0;
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_180655_c(BlockState state, World world, BlockPos pos, Random random)
	{
		if (state.func_177229_b(LIT))
		{
			// Effects start at the horizontal centre of the block's bottom face.
			double x = pos.func_177958_n() + 0.5;
			double y = pos.func_177956_o();
			double z = pos.func_177952_p() + 0.5;

			// The sound plays on roughly one call in ten.
			if (random.nextDouble() < 0.1) world.func_184134_a(x, y, z, SoundEvents.field_187652_bv, SoundCategory.BLOCKS, 1.0F, 1.0F, false);

			Direction direction = state.func_177229_b(field_185512_D);
			Direction.Axis axis = direction.func_176740_k();
			// Along the axis of the stored direction, particles sit 0.52 out from the centre, just
			// past the face; along the other horizontal axis they scatter from -0.3 to 0.3. Height
			// rises up to 6/16 = 0.375 above the base.
			double lateral = (random.nextDouble() * 0.6D - 0.3D);
			double offsetX = (axis == Direction.Axis.X ? direction.func_82601_c() * 0.52D : lateral);
			double offsetY = (random.nextDouble() * 6.0D / 16.0D);
			double offsetZ = (axis == Direction.Axis.Z ? direction.func_82599_e() * 0.52D : lateral);
			world.func_195594_a(ParticleTypes.field_197601_L, (x + offsetX), (y + offsetY), (z + offsetZ), 0.0D, 0.0D, 0.0D);
			world.func_195594_a(ParticleTypes.field_197631_x, (x + offsetX), (y + offsetY), (z + offsetZ), 0.0D, 0.0D, 0.0D);
		}
	}

	public static class Cloud extends BlockFurnace implements ICloud
	{
		public Cloud(Supplier<? extends TileEntity> tile)
		{
			super(tile, Block.Properties.func_200945_a(CloudAPI.materialCloud).func_200943_b(2.0F).func_200947_a(CloudAPI.soundTypeCloud).harvestTool(ToolType.SHOVEL).harvestLevel(1));
		}

		@Override
		public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
		{
			// Runs only on the server and only for the block stored in
			// Values.blockCloudCraftFurnace: when a player places it on a block in TAG_ALTER_BASE
			// and passes the configured permission check, createStormForge runs at this spot;
			// otherwise placement adds nothing.
			if (!world.field_72995_K && placer instanceof PlayerEntity && this == Values.blockCloudCraftFurnace &&
					StormForgeHelper.TAG_ALTER_BASE.func_199685_a_(world.func_180495_p(pos.func_177977_b()).func_177230_c()) &&
					Configuration.STORMFORGE.permissions.get().check((PlayerEntity)placer)) StormForgeHelper.createStormForge(world, pos);
		}

		@Override
		public boolean func_220081_d(BlockState state, IBlockReader worldIn, BlockPos pos)
		{
			return super.func_220081_d(state, worldIn, pos);
		}

		@Override
		public boolean isFlammable(BlockState state, IBlockReader world, BlockPos pos, Direction face)
		{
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
		public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context)
		{
			// The context from func_216377_a always gets the inherited shape; other contexts get
			// it only when CloudPresets says the entity collides, else the shape from
			// func_197880_a.
			if (context == ISelectionContext.func_216377_a() || CloudPresets.shouldCollide(state, world, pos, context.getEntity())) return super.func_220071_b(state, world, pos, context);
			else return VoxelShapes.func_197880_a();
		}

		@Override
		public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit)
		{
			// A player who would not collide gets FAIL instead of the inherited interaction
			// result.
			if (CloudPresets.shouldCollide(state, world, pos, player)) return super.func_225533_a_(state, world, pos, player, hand, hit);
			else return ActionResultType.FAIL;
		}

		@Override
		public void func_176199_a(World world, BlockPos pos, Entity entity)
		{
			// Walking, contact and falls skip the inherited behavior and go entirely to
			// CloudPresets.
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
		public boolean isCloudBlock(BlockState state, IBlockReader world, BlockPos pos)
		{
			// Reports a cloud block that cannot be kicked to callers of ICloud.
			return true;
		}

		@Override
		public boolean isCloudKickable(BlockState state, IBlockReader world, BlockPos pos)
		{
			return false;
		}
	}
}
