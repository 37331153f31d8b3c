/*
 * Item form of the planks block with one damage value per PlantAPI.TreeType, taken from that
 * type's getID. The listed stacks and the name map come from the same IDs, so they stay in step,
 * and the item acts as fuel through FuelHelper.IFuel.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import dallelin.core.common.FuelHelper;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;

public class ItemBlockPlanks extends ItemBlockMulti implements FuelHelper.IFuel
// ==================================================================
{
	public ItemBlockPlanks(Block block)
	{
		super(block, "BlockPlanks", Values.nameMapper);
	}

	public void getSubItems(NonNullList<ItemStack> list)
	// =====================================================
	{
		for (PlantAPI.TreeType treeType : PlantAPI.TreeType.values())
			list.add(new ItemStack(this, 1, treeType.getID()));
	}

	/**
	 * Each planks item smelts one and a half items.
	 */
	public float getItemsSmeltedPerFuel(ItemStack stack)
	// ==================================================
	{
		return 1.5F;
	}

	protected void addToNameMap()
	// ===========================
	{
		// tree.func_176610_l() gives both the _planks model name under trees/ and the second name.
		for (PlantAPI.TreeType tree : PlantAPI.TreeType.values())
			add(tree.getID(), "trees/", tree.func_176610_l() + "_planks", tree.func_176610_l());
	}
}
