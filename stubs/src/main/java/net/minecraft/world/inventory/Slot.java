/*
 * Stand-in for the Minecraft host class Slot: one slot of a container placed in a menu. It holds
 * only the members the mod calls or overrides.
 */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot
{
	private final int slot;
	public final Container container;
	/**
	 * The slot's number in its menu, given by addSlot.
	 */
	public int index;
	public final int x;
	public final int y;

	public Slot(Container container, int slot, int x, int y)
	{
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	public int getContainerSlot()
	{
		return this.slot;
	}

	public ItemStack getItem()
	{
		return this.container.getItem(this.slot);
	}

	public boolean hasItem()
	{
		return !this.getItem().isEmpty();
	}

	public void set(ItemStack stack)
	{
		this.container.setItem(this.slot, stack);
		this.setChanged();
	}

	public void setByPlayer(ItemStack stack)
	{
		this.set(stack);
	}

	public void setChanged()
	{
		this.container.setChanged();
	}

	public boolean mayPlace(ItemStack stack)
	{
		return true;
	}

	public boolean mayPickup(Player player)
	{
		return true;
	}

	public int getMaxStackSize()
	{
		return this.container.getMaxStackSize();
	}

	public int getMaxStackSize(ItemStack stack)
	{
		return Math.min(this.getMaxStackSize(), stack.getMaxStackSize());
	}

	public ItemStack remove(int amount)
	{
		return this.container.removeItem(this.slot, amount);
	}

	public void onTake(Player player, ItemStack stack)
	{
		this.setChanged();
	}

	/**
	 * Tells the slot how many items a shift-click took out of it: the difference between the
	 * stack before and after.
	 */
	public void onQuickCraft(ItemStack newStack, ItemStack oldStack)
	{
		int amount = oldStack.getCount() - newStack.getCount();
		if (amount > 0) this.onQuickCraft(oldStack, amount);
	}

	protected void onQuickCraft(ItemStack stack, int amount)
	{
	}

	/**
	 * Puts as much of the stack as the slot takes, and gives back what is left.
	 */
	public ItemStack safeInsert(ItemStack stack, int amount)
	{
		if (stack.isEmpty() || !this.mayPlace(stack)) return stack;
		ItemStack held = this.getItem();
		int count = Math.min(Math.min(amount, stack.getCount()), this.getMaxStackSize(stack) - held.getCount());
		if (count <= 0) return stack;
		if (held.isEmpty()) this.setByPlayer(stack.split(count));
		else if (ItemStack.isSameItemSameComponents(held, stack))
		{
			stack.shrink(count);
			held.grow(count);
			this.setByPlayer(held);
		}
		return stack;
	}

	/**
	 * Takes up to the amount out of the slot for the player, when the slot lets it.
	 */
	public ItemStack safeTake(int count, int decrement, Player player)
	{
		if (!this.mayPickup(player)) return ItemStack.EMPTY;
		ItemStack taken = this.remove(Math.min(count, decrement));
		if (!taken.isEmpty()) this.onTake(player, taken);
		return taken;
	}

	public boolean isActive()
	{
		return true;
	}
}
