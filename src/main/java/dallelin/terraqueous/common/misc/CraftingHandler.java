/*
 * Reacts to a craft whose result matches the talisman_unbaked stack by calling func_190917_f(1) on
 * each qualifying stack in the grid.
 */
package dallelin.terraqueous.common.misc;

import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import dallelin.core.common.Function;
import dallelin.terraqueous.Values;

public class CraftingHandler
{
	public static CraftingHandler INSTANCE = new CraftingHandler();

	public void onCrafting(ItemStack item, IInventory craftMatrix)
	{
		// Nothing happens while Values.itemMain is null.
		if (Values.itemMain != null && Function.areItemStacksEqual(item, Values.stacks.get("talisman_unbaked", new int[0])))
		{
			// The byte counter assumes the grid reports fewer than 128 slots.
			for (byte slot = 0; slot < craftMatrix.func_70302_i_(); slot++)
			{
				ItemStack stack = craftMatrix.func_70301_a(slot);

				// Give back every ingredient except the clay ball
				if ((!stack.func_190926_b() && stack.func_77973_b() != Items.field_151119_aD))
				{
					stack.func_190917_f(1);
				}
			}
		}
	}
}
