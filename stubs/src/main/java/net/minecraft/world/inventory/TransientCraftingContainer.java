/*
 * Stand-in for the Minecraft host class TransientCraftingContainer: a crafting grid that tells its
 * menu when it changes. It holds only the members the mod calls.
 */
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer
{
	private final NonNullList<ItemStack> items;
	private final int width;
	private final int height;
	private final AbstractContainerMenu menu;

	public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height)
	{
		this.items = NonNullList.withSize(width * height, ItemStack.EMPTY);
		this.menu = menu;
		this.width = width;
		this.height = height;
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
	public ItemStack removeItemNoUpdate(int slot)
	{
		ItemStack stack = this.getItem(slot);
		// A slot outside the grid throws here, from the list's set; the game's version returns
		// EMPTY for it instead.
		this.items.set(slot, ItemStack.EMPTY);
		return stack;
	}

	@Override
	public ItemStack removeItem(int slot, int amount)
	{
		ItemStack stack = this.getItem(slot);
		if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
		ItemStack taken = stack.split(amount);
		this.menu.slotsChanged(this);
		return taken;
	}

	@Override
	public void setItem(int slot, ItemStack stack)
	{
		this.items.set(slot, stack);
		this.menu.slotsChanged(this);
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

	@Override
	public int getWidth()
	{
		return this.width;
	}

	@Override
	public int getHeight()
	{
		return this.height;
	}

	@Override
	public List<ItemStack> getItems()
	{
		return List.copyOf(this.items);
	}

	@Override
	public void fillStackedContents(StackedContents contents)
	{
		for (ItemStack stack : this.items) contents.accountSimpleStack(stack);
	}
}
