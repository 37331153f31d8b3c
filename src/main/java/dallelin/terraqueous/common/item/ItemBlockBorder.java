/*
 * Item form of a border block in five variants, where only meta 0 carries a stored RGB16 color.
 * getSubItems lists meta 0 pre-tinted white plus metas 1 to 4. getRGB16 and setRGB16 touch the
 * color tag only for meta 0 or metas above 6, and both getColorFor and the tooltip read the color
 * through getRGB16 for that same range. addToNameMap registers the five variant names under the
 * border/ prefix.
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

import dallelin.core.common.IColored;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.core.common.rgb16.IRGB16_Item;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.terraqueous.Values;

public class ItemBlockBorder extends ItemBlockMulti implements IRGB16_Item, IColored
{
	public ItemBlockBorder(Block block)
	{ super(block, "BlockBorder", Values.nameMapper); }

	@Override
	public void getSubItems(NonNullList<ItemStack> list)
	{
		// The colorable variant gets an explicit white tag, so the listed stack carries a color
		// tag of its own.
		ItemStack stack = new ItemStack(this, 1, 0); RGB16StackHelper.setRGB16(stack, "dyeWhite");
		list.add(stack);

		for (byte m = 1; m < 5; m++) { list.add(new ItemStack(this, 1, m)); }
	}

	@Override
	public short getRGB16(ItemStack stack)
	{
		int itemDmg = stack.func_77952_i();
		// Meta 0 and anything above 6 read the tag, with the white dye index passed as the second
		// argument; metas 1 to 6 return -1 as a no-color value.
		if (itemDmg == 0 || itemDmg > 6) return RGB16StackHelper.readColorTag(stack, RGB16Helper.getIndexFor("dyeWhite"));
		return (short)-1;
	}

	@Override
	public boolean setRGB16(ItemStack stack, short hex)
	{
		int itemDmg = stack.func_77952_i();
		// Writes are refused with false for metas 1 to 6, the same range getRGB16 treats as
		// uncolored.
		return (itemDmg == 0 || itemDmg > 6) ? RGB16StackHelper.writeColorTags(stack, hex) : false;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int getColorFor(Data data, int renderPass)
	{
		if (!data.stack.func_190926_b())
		{
			int meta = data.stack.func_77952_i();
			// Only render pass 0 is tinted; other passes, uncolored metas and empty stacks fall
			// through to 0xFFFFFF, which leaves the texture untinted.
			if (renderPass == 0 && (meta == 0 || meta > 6)) return RGB16Helper.getColor( getRGB16(data.stack) );
		}

		return 0xFFFFFF;
	}

	@Override @SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> list, ITooltipFlag adv)
	{
		int itemDmg = stack.func_77952_i();
		// Only meta 0 shows the color line, although metas above 6 also hold a color.
		if (itemDmg == 0) { list.add(RGB16Helper.getTooltip(getRGB16(stack))); }
	}

	@Override
	protected void addToNameMap()
	{
		add(00, "border/", "wave", "");
		add(01, "border/", "spike", "");
		add(02, "border/", "transmute", "");
		add(03, "border/", "necrotic", "");
		add(04, "border/", "speed", "");
	}
}
