/*
 * Stand-in for the Minecraft host class AbstractContainerMenu, with the mod's accessor mixin applied
 * as the host would apply it: a menu's slots, synced data, the
 * carried stack and the slot click handling menus build on. It holds only the members the mod
 * calls or overrides. Of the click types, PICKUP, QUICK_MOVE, CLONE and PICKUP_ALL are handled;
 * the others change nothing.
 */
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import dallelin.terraqueous.mixins.TA_Accessor_AbstractContainerMenu;

public abstract class AbstractContainerMenu implements TA_Accessor_AbstractContainerMenu
{
	public static final int SLOT_CLICKED_OUTSIDE = -999;

	public final NonNullList<Slot> slots = NonNullList.create();
	private final NonNullList<ItemStack> lastSlots = NonNullList.create();
	private final List<DataSlot> dataSlots = new ArrayList<>();
	private final List<ContainerListener> containerListeners = new ArrayList<>();
	@Nullable
	private final MenuType<?> menuType;
	public final int containerId;
	private ItemStack carried = ItemStack.EMPTY;
	private int stateId;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId)
	{
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType()
	{
		if (this.menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
		return this.menuType;
	}

	protected Slot addSlot(Slot slot)
	{
		slot.index = this.slots.size();
		this.slots.add(slot);
		this.lastSlots.add(ItemStack.EMPTY);
		return slot;
	}

	protected DataSlot addDataSlot(DataSlot dataSlot)
	{
		this.dataSlots.add(dataSlot);
		return dataSlot;
	}

	protected void addDataSlots(ContainerData data)
	{
		for (int index = 0; index < data.getCount(); index++) this.addDataSlot(DataSlot.forContainer(data, index));
	}

	/**
	 * Sets a synced value, as the client does when the server's value arrives.
	 */
	public void setData(int index, int value)
	{
		this.dataSlots.get(index).set(value);
	}

	public Slot getSlot(int index)
	{
		return this.slots.get(index);
	}

	public void addSlotListener(ContainerListener listener)
	{
		if (!this.containerListeners.contains(listener))
		{
			this.containerListeners.add(listener);
			this.broadcastChanges();
		}
	}

	public void removeSlotListener(ContainerListener listener)
	{
		this.containerListeners.remove(listener);
	}

	/**
	 * Tells the listeners of every slot and data value that changed since the last broadcast.
	 */
	public void broadcastChanges()
	{
		for (int index = 0; index < this.slots.size(); index++)
		{
			ItemStack stack = this.slots.get(index).getItem();
			if (!ItemStack.matches(this.lastSlots.get(index), stack))
			{
				ItemStack copy = stack.copy();
				this.lastSlots.set(index, copy);
				for (ContainerListener listener : this.containerListeners) listener.slotChanged(this, index, copy);
			}
		}

		for (int index = 0; index < this.dataSlots.size(); index++)
		{
			DataSlot dataSlot = this.dataSlots.get(index);
			if (dataSlot.checkAndClearUpdateFlag())
				for (ContainerListener listener : this.containerListeners) listener.dataChanged(this, index, dataSlot.get());
		}
	}

	public ItemStack getCarried()
	{
		return this.carried;
	}

	public void setCarried(ItemStack stack)
	{
		this.carried = stack;
	}

	public int getStateId()
	{
		return this.stateId;
	}

	public int incrementStateId()
	{
		this.stateId = this.stateId + 1 & 32767;
		return this.stateId;
	}

	/**
	 * Puts a stack in a slot as a sync from the server does.
	 */
	public void setItem(int slotId, int stateId, ItemStack stack)
	{
		this.getSlot(slotId).set(stack);
		this.stateId = stateId;
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public void slotsChanged(Container container)
	{
		this.broadcastChanges();
	}

	public boolean clickMenuButton(Player player, int id)
	{
		return false;
	}

	public boolean canTakeItemForPickAll(ItemStack stack, Slot slot)
	{
		return true;
	}

	public void clicked(int slotId, int button, ClickType clickType, Player player)
	{
		this.doClick(slotId, button, clickType, player);
	}

	private void doClick(int slotId, int button, ClickType clickType, Player player)
	{
		if (slotId < 0) return;
		Slot slot = this.slots.get(slotId);

		switch (clickType)
		{
			case PICKUP ->
			{
				if (button != 0 && button != 1) return;
				ItemStack stack = slot.getItem();
				ItemStack carried = this.getCarried();

				if (stack.isEmpty())
				{
					if (!carried.isEmpty()) this.setCarried(slot.safeInsert(carried, button == 0 ? carried.getCount() : 1));
				}
				else if (slot.mayPickup(player))
				{
					if (carried.isEmpty())
					{
						this.setCarried(slot.safeTake(stack.getCount(), button == 0 ? stack.getCount() : (stack.getCount() + 1) / 2, player));
					}
					else if (slot.mayPlace(carried))
					{
						if (ItemStack.isSameItemSameComponents(stack, carried))
						{
							this.setCarried(slot.safeInsert(carried, button == 0 ? carried.getCount() : 1));
						}
						else if (carried.getCount() <= slot.getMaxStackSize(carried))
						{
							this.setCarried(stack);
							slot.setByPlayer(carried);
						}
					}
					else if (ItemStack.isSameItemSameComponents(stack, carried))
					{
						ItemStack taken = slot.safeTake(stack.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
						carried.grow(taken.getCount());
					}
				}

				slot.setChanged();
			}
			case QUICK_MOVE ->
			{
				if (!slot.mayPickup(player)) return;
				ItemStack moved = this.quickMoveStack(player, slotId);
				// Repeats while the slot still holds the same item, as long as each pass moves
				// something.
				while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = this.quickMoveStack(player, slotId);
			}
			case CLONE ->
			{
				if (player.getAbilities().instabuild && this.getCarried().isEmpty() && slot.hasItem())
				{
					ItemStack stack = slot.getItem();
					this.setCarried(stack.copyWithCount(stack.getMaxStackSize()));
				}
			}
			case PICKUP_ALL ->
			{
				ItemStack carried = this.getCarried();
				if (carried.isEmpty() || (slot.hasItem() && slot.mayPickup(player))) return;
				int start = button == 0 ? 0 : this.slots.size() - 1;
				int step = button == 0 ? 1 : -1;

				// Full stacks are only gathered on the second pass.
				for (int pass = 0; pass < 2; pass++)
				{
					for (int index = start; index >= 0 && index < this.slots.size() && carried.getCount() < carried.getMaxStackSize(); index += step)
					{
						Slot other = this.slots.get(index);
						ItemStack stack = other.getItem();
						if (other.hasItem() && ItemStack.isSameItemSameComponents(stack, carried) && other.mayPickup(player) && this.canTakeItemForPickAll(carried, other))
						{
							if (pass == 0 && stack.getCount() == stack.getMaxStackSize()) continue;
							ItemStack taken = other.safeTake(stack.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
							carried.grow(taken.getCount());
						}
					}
				}
			}
			default ->
			{
			}
		}
	}

	/**
	 * Moves the stack into the slots from start up to end: first onto stacks of the same item, then
	 * into the first empty slot that takes it. Returns whether anything moved.
	 */
	protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection)
	{
		boolean moved = false;
		int index = reverseDirection ? endIndex - 1 : startIndex;

		if (stack.isStackable())
		{
			while (!stack.isEmpty() && (reverseDirection ? index >= startIndex : index < endIndex))
			{
				Slot slot = this.slots.get(index);
				ItemStack held = slot.getItem();
				if (!held.isEmpty() && ItemStack.isSameItemSameComponents(stack, held))
				{
					int total = held.getCount() + stack.getCount();
					int max = slot.getMaxStackSize(held);
					if (total <= max)
					{
						stack.setCount(0);
						held.setCount(total);
						slot.setChanged();
						moved = true;
					}
					else if (held.getCount() < max)
					{
						stack.shrink(max - held.getCount());
						held.setCount(max);
						slot.setChanged();
						moved = true;
					}
				}
				index += reverseDirection ? -1 : 1;
			}
		}

		if (!stack.isEmpty())
		{
			index = reverseDirection ? endIndex - 1 : startIndex;
			while (reverseDirection ? index >= startIndex : index < endIndex)
			{
				Slot slot = this.slots.get(index);
				if (slot.getItem().isEmpty() && slot.mayPlace(stack))
				{
					slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
					slot.setChanged();
					moved = true;
					break;
				}
				index += reverseDirection ? -1 : 1;
			}
		}

		return moved;
	}

	private final NonNullList<ItemStack> remoteSlots = NonNullList.create();

	/**
	 * Sends every slot and data value to the listeners, changed or not.
	 */
	public void broadcastFullState()
	{
		this.lastSlots.clear();
		for (int index = 0; index < this.slots.size(); index++) this.lastSlots.add(ItemStack.EMPTY);
		for (int index = 0; index < this.dataSlots.size(); index++)
			for (ContainerListener listener : this.containerListeners) listener.dataChanged(this, index, this.dataSlots.get(index).get());
		this.broadcastChanges();
	}

	/**
	 * The player closed the menu: what it still carries goes back to the player.
	 */
	public void removed(Player player)
	{
		if (!this.getCarried().isEmpty())
		{
			player.getInventory().add(this.getCarried());
			this.setCarried(ItemStack.EMPTY);
		}
	}

	/**
	 * Gives every item of the container back to the player.
	 */
	protected void clearContainer(Player player, Container container)
	{
		for (int index = 0; index < container.getContainerSize(); index++)
		{
			ItemStack stack = container.removeItemNoUpdate(index);
			if (!stack.isEmpty()) player.getInventory().add(stack);
		}
	}

	@Override
	public NonNullList<ItemStack> getLastSlots()
	{
		return this.lastSlots;
	}

	@Override
	public NonNullList<ItemStack> getRemoteSlots()
	{
		return this.remoteSlots;
	}
}
