/*
 * Stand-in for the NeoForge class SidedInvWrapper: the slots a worldly container shows on one
 * face, as an item handler that obeys its insert and extract rules. It holds only the members the
 * mod calls and the item handler needs.
 */
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class SidedInvWrapper implements IItemHandler
{
	private final WorldlyContainer inventory;
	private final Direction side;

	public SidedInvWrapper(WorldlyContainer inventory, Direction side)
	{
		this.inventory = inventory;
		this.side = side;
	}

	private int slot(int index)
	{
		return this.inventory.getSlotsForFace(this.side)[index];
	}

	@Override
	public int getSlots()
	{
		return this.inventory.getSlotsForFace(this.side).length;
	}

	@Override
	public ItemStack getStackInSlot(int index)
	{
		return this.inventory.getItem(this.slot(index));
	}

	/**
	 * Puts what fits of the stack into the slot, when the face takes it there; gives back the rest.
	 */
	@Override
	public ItemStack insertItem(int index, ItemStack stack, boolean simulate)
	{
		int slot = this.slot(index);
		if (stack.isEmpty() || !this.inventory.canPlaceItemThroughFace(slot, stack, this.side) || !this.inventory.canPlaceItem(slot, stack)) return stack;
		ItemStack present = this.inventory.getItem(slot);
		if (!present.isEmpty() && !ItemStack.isSameItemSameComponents(present, stack)) return stack;
		int limit = Math.min(stack.getMaxStackSize(), this.inventory.getMaxStackSize());
		int moved = Math.min(stack.getCount(), limit - present.getCount());
		if (moved <= 0) return stack;
		if (!simulate)
		{
			this.inventory.setItem(slot, stack.copyWithCount(present.getCount() + moved));
			this.inventory.setChanged();
		}
		return stack.copyWithCount(stack.getCount() - moved);
	}

	/**
	 * Takes up to the amount out of the slot through the container's removeItem, when the face
	 * lets it out there; a simulation only copies.
	 */
	@Override
	public ItemStack extractItem(int index, int amount, boolean simulate)
	{
		int slot = this.slot(index);
		ItemStack present = this.inventory.getItem(slot);
		if (amount <= 0 || present.isEmpty() || !this.inventory.canTakeItemThroughFace(slot, present, this.side)) return ItemStack.EMPTY;
		int taken = Math.min(amount, present.getCount());
		if (simulate) return present.copyWithCount(taken);
		ItemStack removed = this.inventory.removeItem(slot, taken);
		this.inventory.setChanged();
		return removed;
	}
}
