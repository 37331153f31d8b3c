/*
 * Stand-in for the Curios interface top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler:
 * the stacks in the slots of one slot type. It holds the member the mod calls, and the item
 * handler's insert that a stack put into a slot goes through.
 */
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler
{
	ItemStack getStackInSlot(int slot);

	ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
}
