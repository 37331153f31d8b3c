/*
 * Item form of one of several tree trunk blocks. The constructor index selects a run of five
 * TreeType IDs, so item damage meta stands for tree ID meta + index * 5; for example, index 1 with
 * damage 2 is tree ID 7. Names are mapped by doNameMapping from the constructor once index is set,
 * so addToNameMap is empty. The item also acts as fuel.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import dallelin.core.common.FuelHelper;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;

public class ItemBlockTreeTrunk extends ItemBlockMulti implements FuelHelper.IFuel
// =======================================================================
{
	private final int index;

	public ItemBlockTreeTrunk(Block block, Integer index)
	// ==================================================
	{
		super(block, "BlockTreeTrunk" + (index + 1), Values.nameMapper);
		this.index = index;
		this.doNameMapping();
	}

	public void getSubItems(NonNullList<ItemStack> list)
	// =====================================================
	{
		for (int meta = 0; meta < 5; meta++)
			list.add(new ItemStack(this, 1, meta));
	}

	/**
	 * Returns damage times 3, so damages 0 to 4 give 0, 3, 6, 9 and 12.
	 */
	public int func_77647_b(int damage)
	// =================================
	{
		return (damage * 3);
	}

	public float getItemsSmeltedPerFuel(ItemStack stack)
	// ==================================================
	{
		// Each log smelts one and a half items.
		return 1.5F;
	}

	protected void addToNameMap()
	// ===========================
	{
	}

	private void doNameMapping()
	// ==========================
	{
		for (int meta = 0; meta < 5; meta++)
		{
			// Damage 0 of block index 2 resolves to tree ID 10.
			final String name = PlantAPI.TreeType.byID(meta + index * 5).func_176610_l();
			add(meta, "trees/", name + "_log", name);
		}
	}
}
