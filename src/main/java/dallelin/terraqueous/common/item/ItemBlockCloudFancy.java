/*
 * Item form of decorative cloud shapes (column, capital, arch, edge), placed only where the cloud
 * presets allow. For metas above 3 the placed block's tile entity is turned toward the placing
 * player. getSubItems lists metas 1, 3, 4 and 5, and func_77647_b returns 1 for each of 0 to 2, so
 * the three column entries in addToNameMap all collapse to the same value.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dallelin.core.common.Function;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.common.tileentity.TileEntityTypeFancyBase;

public class ItemBlockCloudFancy extends ItemBlockMultiCloudBase
{
	public ItemBlockCloudFancy(Block block)
	{ super(block, "BlockCloudFancy", Values.nameMapper); }

	@Override
	public void getSubItems(NonNullList<ItemStack> list)
	{
		list.add(new ItemStack(this, 1, 1));
		list.add(new ItemStack(this, 1, 3));
		list.add(new ItemStack(this, 1, 4));
		list.add(new ItemStack(this, 1, 5));
	}

	@Override
	public int func_77647_b(int damage)
	{ return damage >= 0 && damage <= 2 ? 1 : damage; }

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState)
	{
		// Placement is checked in order: the block's own check, then the cloud preset rule, then
		// the actual set. A failure at any step returns false before any tile work is done.
		if (!this.func_179223_d().func_176196_c(world, pos)) return false;
		if (!CloudPresets.canPlaceAt(world, pos) || !Function.setBlock(world, pos, newState, false)) return false;

		if (stack.func_77952_i() > 3)
		{
			TileEntity tile = world.func_175625_s(pos);
			// If the placed block has no fancy tile entity it is removed again, so a block without
			// its tile is not left in the world.
			if (!(tile instanceof TileEntityTypeFancyBase)) { Function.removeBlock(world, pos, false); return false; }

			((TileEntityTypeFancyBase)tile).setFacing(player.func_174811_aO());
			// Synced after setFacing so the chosen facing reaches clients.
			Function.syncTile(tile);
		}

		// Neighbors are notified only after a successful placement and any tile setup.
		world.func_175685_c(pos, newState.func_177230_c(), true);
		return true;
	}

	@Override
	protected void addToNameMap()
	{
		add(0, "clouds/", "column", "column");
		add(1, "clouds/", "column", "column");
		add(2, "clouds/", "column", "column");
		add(3, "clouds/", "capital_block", "capital");
		add(4, "clouds/", "cloud_arch", "arch");
		add(5, "clouds/", "cloud_edge", "edge");
	}
}
