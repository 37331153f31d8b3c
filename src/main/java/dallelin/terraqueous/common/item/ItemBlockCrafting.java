/*
 * Item form of cloud and earth crafting blocks, one of which can also start a storm forge. On the
 * server, placing meta 3 on top of the earth ore state for meta 3, by a player who passes
 * canPlaceForge, hands off to StormForgeHelper.createStormForge and stops there if it succeeds.
 * Otherwise metas below 5 must pass the cloud placement rule, and the block state for the stack's
 * meta goes to the inherited placement.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dallelin.core.common.Function;
import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.common.misc.StormForgeHelper;

public class ItemBlockCrafting extends ItemBlockMultiCloudBase
{
	public ItemBlockCrafting(Block block)
	{ super(block, "BlockCrafting", Values.nameMapper); }

	@Override
	public void getSubItems(NonNullList<ItemStack> list)
	{
		// Cloud variants 0 to 3 are listed only when Values.blockClouds is set; earth variants 5
		// and 6 are always listed.
		if (Values.blockClouds != null) { for (byte m = 0; m < 4; m++) { list.add(new ItemStack(this, 1, m)); } }

		for (byte m = 5; m < 7; m++) { list.add(new ItemStack(this, 1, m)); }
	}

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState state)
	{
		// Any failed forge check falls through to ordinary placement of the cloud craft furnace.
		if (!player.func_130014_f_().field_72995_K && stack.func_77952_i() == 3 && Values.blockEarthOre != null)
		{
			if (world.func_180495_p(pos.func_177977_b()) == Values.blockEarthOre.func_176203_a(3))
				if (canPlaceForge(player))
					if (StormForgeHelper.createStormForge(world, pos)) return true;
		}

		if (stack.func_77952_i() < 5) { if (!CloudAPI.canPlaceCloudAt(world, pos)) return false; }

		// The state is taken from Values.blockCrafting for the stack's meta rather than from the
		// state argument.
		return super.placeBlockAt(stack, player, world, pos, side, hitX, hitY, hitZ, Values.blockCrafting.func_176203_a(stack.func_77952_i()));
	}

	private boolean canPlaceForge(EntityPlayer player)
	{
		// Levels widen step by step: 1 admits operators, 2 also admits players whose capabilities
		// flag field_75098_d is set, and 3 or more admits everyone. A level of 0 or less admits no
		// one. Example: at level 2 a non-operator passes only through that flag.
		int permission = Configuration.PERMISSIONS.permissionStormForge;
		if (player.func_130014_f_().field_72995_K) return false;
		if (permission > 0) { if (Function.isOP(player)) return true; }
		if (permission > 1) { if (player.field_71075_bZ.field_75098_d) return true; }
		if (permission > 2) { return true; }
		return false;
	}

	@Override
	protected void addToNameMap()
	{
		add(00, "crafting/", "cloud_workbench", "cloud.workbench");
		add(01, "crafting/", "cloud_furnace", "cloud.furnace");
		add(02, "crafting/", "cloud_craftbench", "cloud.craftbench");
		add(03, "crafting/", "cloud_craftfurnace", "cloud.craftfurnace");

		add(05, "crafting/", "earth_craftbench", "craftbench");
		add(06, "crafting/", "earth_craftfurnace", "craftfurnace");

		add(13, "crafting/", "sforge_alter", "stormforge.block");
		add(14, "crafting/", "sforge_alter", "stormforge.block");
		add(15, "crafting/", "sforge_alter", "stormforge.controller");
	}
}
