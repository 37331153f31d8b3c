/*
 * Shows the item a machine is working on. The machine moves items in and out of this slot itself,
 * one at a time, so players may take the item back but never place one.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotProcess extends Slot
{
	public SlotProcess(Container inventory, int index, int x, int y)
	{
		super(inventory, index, x, y);
	}

	@Override
	public boolean mayPlace(ItemStack stack)
	{
		return false;
	}

	@Override
	public int getMaxStackSize()
	{
		return 1;
	}
}
