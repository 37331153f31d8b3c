/*
 * Stand-in for the Minecraft host class Inventory: a player's 36 slots and the selected one. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.Container;

public class Inventory implements Container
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

	@Override
	public int getContainerSize()
	{
		return this.items.size();
	}

	@Override
	public boolean isEmpty()
	{
		for (ItemStack stack : this.items) if (!stack.isEmpty()) return false;
		return true;
	}

	@Override
	public ItemStack getItem(int slot)
	{
		return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : ItemStack.EMPTY;
	}

	@Override
	public ItemStack removeItem(int slot, int amount)
	{
		ItemStack stack = this.getItem(slot);
		return stack.isEmpty() || amount <= 0 ? ItemStack.EMPTY : stack.split(amount);
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot)
	{
		ItemStack stack = this.getItem(slot);
		this.items.set(slot, ItemStack.EMPTY);
		return stack;
	}

	@Override
	public void setItem(int slot, ItemStack stack)
	{
		this.items.set(slot, stack);
	}

	@Override
	public void setChanged()
	{
	}

	@Override
	public boolean stillValid(Player player)
	{
		return true;
	}

	@Override
	public void clearContent()
	{
		for (int slot = 0; slot < this.items.size(); slot++) this.items.set(slot, ItemStack.EMPTY);
	}

	/**
	 * Puts the stack onto matching stacks, then into empty slots; the stack keeps what did not fit.
	 *
	 * @return whether all of it went in
	 */
	public boolean add(ItemStack stack)
	{
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++)
		{
			for (int index = 0; index < this.items.size() && !stack.isEmpty(); index++)
			{
				ItemStack held = this.items.get(index);
				if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack))
				{
					int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
					held.grow(moved);
					stack.shrink(moved);
				}
				else if (pass == 1 && held.isEmpty())
				{
					this.items.set(index, stack.copy());
					stack.setCount(0);
				}
			}
		}

		return stack.isEmpty();
	}
}
