/*
 * Item form of a small flower pot (meta 0) and a larger planter (meta 1), both tinted by an RGB16
 * color stored on the stack. getSubItems lists each size plain and then once per dye color.
 * Placement copies the stack's color into the TileEntityFlowerPot it creates, and getColorFor and
 * the tooltip read the same color through getRGB16. getRGB16 passes the index built from 10, 5, 4
 * to readColorTag.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.Function;
import dallelin.core.common.IColored;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.core.common.rgb16.IRGB16_Item;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;

public class ItemBlockFlowerPot extends ItemBlockMulti implements IRGB16_Item, IColored
{
	public ItemBlockFlowerPot(Block block)
	{ super(block, "BlockFlowerPot", Values.nameMapper); }

	@Override
	public void getSubItems(NonNullList<ItemStack> list)
	{
		ItemStack small = new ItemStack(this, 1, 0);
		ItemStack large = new ItemStack(this, 1, 1);

		list.add(small);
		// Each dye entry starts from func_77946_l of the base stack and is tagged with the dye's
		// name, giving 16 colored entries per size.
		for (EnumDyeColor dye : EnumDyeColor.values()) { list.add(RGB16StackHelper.setRGB16(small.func_77946_l(), dye.func_176610_l())); }

		list.add(large);
		for (EnumDyeColor dye : EnumDyeColor.values()) { list.add(RGB16StackHelper.setRGB16(large.func_77946_l(), dye.func_176610_l())); }
	}

	@Override
	public String func_77667_c(ItemStack itemstack)
	{ return itemstack.func_77952_i() == 0 ? Items.field_151162_bE.func_77658_a() : func_77658_a() + ".planter"; }

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState)
	{
		// The block's own check and the set must both succeed before any tile entity is looked up.
		if (!this.func_179223_d().func_176196_c(world, pos)) return false;
		if (!Function.setBlock(world, pos, newState, false)) return false;

		TileEntity tile = world.func_175625_s(pos);
		if (tile instanceof TileEntityFlowerPot)
		{
			((TileEntityFlowerPot)tile).setRGB16(getRGB16(stack), null);
			Function.syncTile(tile);
			world.func_175685_c(pos, newState.func_177230_c(), true);
			return true;
		}
		else { Function.removeBlock(world, pos, false); return false; }
	}

	@Override @SideOnly(Side.CLIENT)
	public int getColorFor(Data data, int renderPass)
	{ return !data.stack.func_190926_b() ? RGB16Helper.getColor(getRGB16(data.stack)) : RGB16Helper.getColor(RGB16Helper.getIndexFor(10, 5, 4)); }

	@Override @SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> list, ITooltipFlag adv)
	{ list.add(RGB16Helper.getTooltip(getRGB16(stack))); }

	@Override
	public short getRGB16(ItemStack stack)
	{ return RGB16StackHelper.readColorTag(stack, RGB16Helper.getIndexFor(10, 5, 4)); }

	@Override
	public boolean setRGB16(ItemStack stack, short hex)
	{ return RGB16StackHelper.writeColorTags(stack, hex); }

	@Override
	protected void addToNameMap()
	{
		add(00, "planter/", "flowerpot", "pot");
		add(01, "planter/", "planterpot", "planter");
	}
}
