/*
 * Item form of plain cloud blocks in three kinds, light, dense and storm, each with a second
 * variant at meta plus 8. getSubItems lists both sets, and addToNameMap gives each pair the same
 * texture and name. Only the upper set, metas above 7, gets the kickable tooltip line.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.terraqueous.Values;

public class ItemBlockClouds extends ItemBlockMultiCloudBase
{
	public ItemBlockClouds(Block block)
	{ super(block, "BlockClouds", Values.nameMapper); }

	@Override
	public void getSubItems(NonNullList<ItemStack> list)
	{
		list.add(new ItemStack(this, 1, 0));
		list.add(new ItemStack(this, 1, 1));
		list.add(new ItemStack(this, 1, 2));
		list.add(new ItemStack(this, 1, 8));
		list.add(new ItemStack(this, 1, 9));
		list.add(new ItemStack(this, 1, 10));
	}

	@Override @SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> list, ITooltipFlag adv)
	{
		int meta = stack.func_77952_i();
		// Example: meta 9, the dense block of the upper set, gets the line, while metas 0 to 2 get
		// none.
		if (meta > 7) { list.add(Localization.get("info.terraqueous.kickable.txt")); }
	}

	@Override
	protected void addToNameMap()
	{
		add(00, "clouds/", "light_block", "light");
		add(01, "clouds/", "dense_block", "dense");
		add(02, "clouds/", "storm_block", "storm");

		add(8, "clouds/", "light_block", "light");
		add(9, "clouds/", "dense_block", "dense");
		add(10, "clouds/", "storm_block", "storm");
	}
}
