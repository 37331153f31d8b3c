/*
 * Stand-in for the Curios interface top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler:
 * the stacks in the slots of one slot type. It holds the member the mod calls, and the one a player
 * putting a stack into a slot goes through.
 */
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler
{
	ItemStack getStackInSlot(int slot);

	void setStackInSlot(int slot, ItemStack stack);
}
