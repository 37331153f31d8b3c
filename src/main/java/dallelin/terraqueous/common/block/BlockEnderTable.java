/*
 * Defines a waterloggable enchanting-table variant whose block entity is a TileEntityEnderTable
 * and whose menu comes from ContainerProviders.EnderTable. Waterlogging works through one boolean
 * state property. Placement sets it, the fluid state reads it, and neighbour updates keep water
 * ticking while it is set. Right-click and the container-provider lookup both depend on a
 * TileEntityEnderTable being present at the position. A client-only display tick scans a ring
 * around the table and sends particles from blocks that give an enchanting power bonus.
 */
package dallelin.terraqueous.common.block;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.EnchantingTableBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.network.NetworkHooks;

import dallelin.terraqueous.common.inventory.ContainerProviders;
import dallelin.terraqueous.common.tileentity.TileEntityEnderTable;

public class BlockEnderTable extends EnchantingTableBlock implements IWaterLoggable
{
	/**
	 * The shared block-state property that every waterlogging step below reads or writes.
	 */
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

	public BlockEnderTable()
	{
		// Mined with a pickaxe of harvest level 2 or higher, with 5.0 hardness and 1200 blast
		// resistance.
		super(Block.Properties.func_200949_a(Material.field_151576_e, MaterialColor.field_151645_D)
				.func_200948_a(5.0F, 1200.0F)
				.func_200947_a(SoundType.field_185851_d)
				.harvestTool(ToolType.PICKAXE)
				.harvestLevel(2));
		// The default state starts dry. The property is already part of the state container
		// because the parent constructor builds it through the builder override below.
		func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(WATERLOGGED, false));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		// The parent's properties are registered first so they stay part of the state alongside
		// WATERLOGGED.
		super.func_206840_a(builder);
		builder.func_206894_a(WATERLOGGED);
	}

	@Override
	public TileEntity func_196283_a_(IBlockReader world)
	{
		return new TileEntityEnderTable();
	}

	@Override
	public IFluidState func_204507_t(BlockState state)
	{
		// A waterlogged table reports still water, so it renders and behaves as a water source.
		// Otherwise it defers to the parent, which normally means no fluid.
		return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
	}

	@Override
	@Nullable
	public BlockState func_196258_a(BlockItemUseContext context)
	{
		BlockState state = super.func_196258_a(context);
		// The block is waterlogged only when the fluid at the target position is exactly still
		// water. Flowing water counts as a different fluid and leaves it dry. A null parent result
		// cancels the placement and is passed through unchanged.
		return state != null ? state.func_206870_a(WATERLOGGED, Boolean.valueOf(context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a)) : state;
	}

	@Override
	public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos)
	{
		// While waterlogged, a water tick is scheduled at this position on every neighbour change
		// so the contained water can keep spreading.
		if (state.func_177229_b(WATERLOGGED).booleanValue()) world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
		return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
	}

	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit)
	{
		TileEntity tile = world.func_175625_s(pos);
		if (tile instanceof TileEntityEnderTable)
		{
			// The menu only opens for a server-side player. The client still returns SUCCESS so
			// the click counts as handled on both sides.
			if (player instanceof ServerPlayerEntity) NetworkHooks.openGui((ServerPlayerEntity) player, new ContainerProviders.EnderTable((TileEntityEnderTable) tile), pos);
			return ActionResultType.SUCCESS;
		}
		else
			return ActionResultType.PASS;
	}

	@Override
	@Nullable
	public INamedContainerProvider func_220052_b(BlockState state, World world, BlockPos pos)
	{
		TileEntity tile = world.func_175625_s(pos);
		// Returns null when the block entity is missing or of another type, so no menu can be
		// offered for it.
		return tile instanceof TileEntityEnderTable ? new ContainerProviders.EnderTable((TileEntityEnderTable) tile) : null;
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand)
	{
		// Scans a 5x5 square of horizontal offsets, two layers high (sY 0 and 1), around the
		// table.
		for (int sX = -2; sX <= 2; sX++)
		{
			for (int sZ = -2; sZ <= 2; sZ++)
			{
				// Skips the inner cells so only the outer ring at distance 2 is scanned. For
				// example, sX = 0 processes sZ = -2 and then jumps straight to sZ = 2, which gives
				// 16 ring cells in all.
				if (sX > -2 && sX < 2 && sZ == -1) sZ = 2;

				// Each ring cell has a 1 in 16 chance per display tick of emitting anything.
				if (rand.nextInt(16) == 0)
				{
					for (int sY = 0; sY <= 1; sY++)
					{
						BlockPos sPos = pos.func_177982_a(sX, sY, sZ);

						if (world.func_180495_p(sPos).getEnchantPowerBonus(world, sPos) > 0)
						{
							// Integer halving finds the cell between table and source. For
							// example, sX = -2, sZ = 1 checks offset (-1, 0, 0). If that cell is
							// not air, the break ends the height loop for this cell.
							if (!world.func_175623_d(pos.func_177982_a(sX / 2, 0, sZ / 2))) break;

							// One call in four uses the first particle type and the rest use the
							// second. Both start half a block above the table's centre, two blocks
							// up, and are given a velocity roughly equal to the offset to the
							// source block plus jitter.
							if (rand.nextInt(4) == 0)
								world.func_195594_a(ParticleTypes.field_197599_J, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 2.0D, pos.func_177952_p() + 0.5D, sX + rand.nextFloat() - 0.5D, sY - rand.nextFloat() - 1.0F, sZ + rand.nextFloat() - 0.5D);
							else
								world.func_195594_a(ParticleTypes.field_197623_p, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 2.0D, pos.func_177952_p() + 0.5D, sX + rand.nextFloat() - 0.5D, sY - rand.nextFloat() - 1.0F, sZ + rand.nextFloat() - 0.5D);
						}
					}
				}
			}
		}
	}
}
