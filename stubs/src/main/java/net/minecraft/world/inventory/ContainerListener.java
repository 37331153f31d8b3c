/*
 * Stand-in for the Minecraft host interface ContainerListener: told of changed slots and data of a
 * menu. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerListener
{
	void slotChanged(AbstractContainerMenu menu, int slot, ItemStack stack);

	void dataChanged(AbstractContainerMenu menu, int index, int value);
}
