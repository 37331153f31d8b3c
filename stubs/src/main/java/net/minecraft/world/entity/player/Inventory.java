/*
 * Stand-in for the Minecraft host class Inventory: a player's 36 slots and the selected one. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory
{
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final Player player;
	public int selected;

	public Inventory(Player player)
	{
		this.player = player;
	}

	public ItemStack getSelected()
	{
		return this.items.get(this.selected);
	}

	public int getContainerSize()
	{
		return this.items.size();
	}

	public ItemStack getItem(int slot)
	{
		return this.items.get(slot);
	}

	public void setItem(int slot, ItemStack stack)
	{
		this.items.set(slot, stack);
	}

	public void setChanged()
	{
	}
}
