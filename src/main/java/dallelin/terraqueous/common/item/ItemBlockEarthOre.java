/*
 * Item form of endimium and burnium ores and their decorative blocks, laid out in groups of three
 * metas with endimium at offset 0 and burnium at offset 1 of each group. getSubItems walks i = 0,
 * 3, 6, 9, 12 and lists i and i + 1, matching the ten names in addToNameMap. Offset 2 of each
 * group has no entry.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import dallelin.core.common.FuelHelper;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.terraqueous.Values;

public class ItemBlockEarthOre extends ItemBlockMulti implements FuelHelper.IFuel
{
	public ItemBlockEarthOre(Block block)
	{ super(block, "BlockEarthOre", Values.nameMapper); }

	@Override
	public void getSubItems(NonNullList<ItemStack> list)
	{ for (byte i = 0; i < 13; i += 3) { list.add(new ItemStack(this, 1, i)); list.add(new ItemStack(this, 1, i + 1)); } }

	@Override
	public float getItemsSmeltedPerFuel(ItemStack stack)
	{
		int damage = stack.func_77952_i();
		// Every burnium meta except the ore counts as fuel worth 150 items. Example: 4, 7, 10 and
		// 13 return 150, while ore meta 1 and all endimium metas return 0.
		if (damage > 3 && damage % 3 == 1) return 150F;
		return 0F;
	}

	@Override
	protected void addToNameMap()
	{
		add(00, "earthore/", "endimium_ore", "endimium.ore");
		add(01, "earthore/", "burnium_ore", "burnium.ore");

		add(03, "earthore/", "endimium_block", "endimium.block");
		add(04, "earthore/", "burnium_block", "burnium.block");

		add(06, "earthore/", "endimium_smooth", "endimium.smooth");
		add(07, "earthore/", "burnium_smooth", "burnium.smooth");

		add(9, "earthore/", "endimium_groove", "endimium.groove");
		add(10, "earthore/", "burnium_groove", "burnium.groove");

		add(12, "earthore/", "endimium_rings", "endimium.rings");
		add(13, "earthore/", "burnium_rings", "burnium.rings");
	}
}
