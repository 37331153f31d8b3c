/*
 * Stand-in for the NeoForge interface IItemHandler: slots that automation inserts into and takes
 * out of. It holds only the members the mod calls and the stand-in's wrapper needs.
 */
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler
{
	int getSlots();

	ItemStack getStackInSlot(int slot);

	ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

	ItemStack extractItem(int slot, int amount, boolean simulate);
}
