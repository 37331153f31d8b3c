/*
 * Item form of eight small ground decorations such as branches, stones and shards. A doodad can be
 * placed only from the top face onto a block whose upper side is solid. Metas 0 to 3 and 7 carry a
 * creative-only tooltip.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.terraqueous.Values;

public class ItemBlockDoodad extends ItemBlockMulti
{
	public ItemBlockDoodad(Block block)
	{ super(block, "BlockDoodad", Values.nameMapper); }

	@Override
	public void getSubItems(NonNullList<ItemStack> list)
	{ for (byte m = 0; m < 8; m++) { list.add(new ItemStack(this, 1, m)); } }

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState state)
	{ return side == EnumFacing.UP && world.isSideSolid(pos.func_177977_b(), EnumFacing.UP, false) && super.placeBlockAt(stack, player, world, pos, side, hitX, hitY, hitZ, state); }

	@Override @SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> list, ITooltipFlag adv)
	{
		int meta = stack.func_77952_i();
		// Example: meta 4 (endimium) gets no line, while meta 7 (redsandstone) does.
		if (meta < 4 || meta == 7) list.add(Localization.get("info.dallelin.creativeolny.txt"));
	}

	@Override
	protected void addToNameMap()
	{
		add(0, "doodads/", "branch", "stick");
		add(1, "doodads/", "stone", "stone");
		add(2, "doodads/", "bone", "bone");
		add(3, "doodads/", "sandstone", "sandstone");
		add(4, "doodads/", "endimium", "endimium");
		add(5, "doodads/", "burnium", "burnium");
		add(6, "doodads/", "glassshards", "glassshards");
		add(7, "doodads/", "redsandstone", "redsandstone");
	}
}
