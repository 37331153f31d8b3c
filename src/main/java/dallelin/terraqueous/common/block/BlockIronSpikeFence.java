/*
 * A spiked, colourable BlockWall that always carries a TileEntityRGB16, seeded from the
 * ItemBlockRGB that places it. It joins a wider set of neighbours than BlockGardenFence and hurts
 * living entities that touch it while its post height is NORMAL. The contact effect matches the
 * SPIKE case of BlockGardenFence.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.PaneBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.tags.BlockTags;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.item.ItemBlockRGB;

public class BlockIronSpikeFence extends BlockWall
{
	public BlockIronSpikeFence()
	{
		// The numeric geometry arguments go straight to BlockWall, which alone interprets them.
		super(Block.Properties.func_200945_a(Material.field_151573_f).func_200948_a(2, 3).func_200947_a(SoundType.field_185852_e).harvestTool(ToolType.PICKAXE).harvestLevel(0), 1, 16, 16, 0.099F, 0, 16, 16);
	}

	@Override
	public boolean hasTileEntity(final BlockState state)
	{
		// Every state gets a tile, since createTileEntity always returns a TileEntityRGB16.
		return true;
	}

	@Override
	public TileEntity createTileEntity(final BlockState state, final IBlockReader world)
	{
		return new TileEntityRGB16(Values.tileRGB16);
	}

	@Override
	protected boolean shouldConnect(final BlockState state, final boolean isSideSolid, final Direction dir)
	{
		Block block = state.func_177230_c();
		boolean isGate = block instanceof FenceGateBlock && FenceGateBlock.func_220253_a(state, dir);
		// Joins anything tagged BlockTags.field_219748_G, any PaneBlock, a FenceGateBlock for
		// which func_220253_a(state, dir) holds, or any block not excluded by func_220073_a whose
		// facing side is solid.
		return state.func_203425_a(BlockTags.field_219748_G) || !func_220073_a(block) && isSideSolid || block instanceof PaneBlock || isGate;
	}

	@Override
	public void func_180633_a(final World world, final BlockPos pos, final BlockState state, final LivingEntity placer, final ItemStack stack)
	{
		TileEntity tile = world.func_175625_s(pos);

		// Colour comes from the ItemBlockRGB stack, and a placer that is not a player is passed as
		// null.
		if ( tile instanceof TileEntityRGB16 && stack.func_77973_b() instanceof ItemBlockRGB )
		{ ((TileEntityRGB16) tile).setRGB16(((ItemBlockRGB) stack.func_77973_b()).getRGB16(stack), placer instanceof PlayerEntity ? (PlayerEntity) placer : null); }
	}

	@Override
	@SuppressWarnings("deprecation")
	public void func_196262_a(final BlockState state, final World world, final BlockPos pos, final Entity entity)
	{
		// Any other BlockWall.PostHeight leaves touching entities alone.
		if ( state.func_177229_b(BlockWall.POST_HEIGHT) == BlockWall.PostHeight.NORMAL && entity instanceof LivingEntity )
		{
			LivingEntity entityLiving = (LivingEntity) entity;
			VoxelShape shape = state.func_215700_a(world, pos, ISelectionContext.func_216374_a(entity));
			if ( shape.func_197766_b() ) return;
			// Same overlap test as BlockGardenFence: 1 damage from field_76367_g, field_76424_c
			// removed, field_76421_d for 20.
			if ( entity.func_174813_aQ().func_72326_a(shape.func_197752_a().func_186670_a(pos)) )
			{
				entity.func_70097_a(DamageSource.field_76367_g, 1);
				entityLiving.func_195063_d(Effects.field_76424_c);
				entityLiving.func_195064_c(new EffectInstance(Effects.field_76421_d, 20));
			}
		}
	}
}
