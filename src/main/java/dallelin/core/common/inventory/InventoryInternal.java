/*
 * Holds a fixed number of item stacks for an optional block entity and serves them as a vanilla
 * Container. Every mutating Container method except removeItemNoUpdate ends in setChanged, which
 * passes the change on to the owner when there is one. Saving writes each non-empty slot as a
 * compound with a byte slot number and the stack's own data, listed under the inventory's name or
 * a given key. Loading reads that list back and puts each stack at its recorded slot.
 */
package dallelin.core.common.inventory;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * A fixed-size item list owned by a block entity, saved under a name as a list of slot-tagged
 * stacks. Every change marks the owner changed.
 */
public class InventoryInternal implements Container
{
	protected final ItemStack contents[];
	private final String invName;
	/**
	 * Per-slot cap that setItem enforces and getMaxStackSize reports.
	 */
	private final int stackLimit;
	private final String displayKey;
	/**
	 * Block entity told of changes and checked for player reach; when null, setChanged does
	 * nothing.
	 */
	@Nullable
	protected final BlockEntity invOwner;

	public InventoryInternal(@Nullable BlockEntity tileEntity, String name, int size, String displayKey)
	{
		this(tileEntity, name, size, Container.DEFAULT_MAX_STACK_SIZE, displayKey);
	}

	public InventoryInternal(@Nullable BlockEntity tileEntity, String name, int size, int stackLim, String displayKey)
	{
		this.contents = new ItemStack[size];
		Arrays.fill(this.contents, ItemStack.EMPTY);
		this.invOwner = tileEntity;
		this.invName = name;
		this.stackLimit = stackLim;
		this.displayKey = displayKey;
	}

	public void writeToNBT(HolderLookup.Provider provider, CompoundTag tag)
	{
		this.writeToNBT(provider, tag, invName);
	}

	public void writeToNBT(HolderLookup.Provider provider, CompoundTag tag, String name)
	{
		ListTag listStacks = new ListTag();
		CompoundTag nbtStack;
		int slot;

		// Only slots 0 to 127 fit the byte tag, so in a 200-slot inventory, slots 128 to 199 are
		// not written.
		for (slot = 0; slot < contents.length && slot <= Byte.MAX_VALUE; ++slot)
		{
			// Empty slots are left out of the list, so reading restores them only by leaving the
			// array entry untouched.
			if (!contents[slot].isEmpty())
			{
				nbtStack = new CompoundTag();
				nbtStack.putByte("slot", (byte) slot);
				contents[slot].save(provider, nbtStack);
				listStacks.add(nbtStack);
			}
		}

		tag.put(name, listStacks);
	}

	public void readFromNBT(HolderLookup.Provider provider, CompoundTag tag)
	{
		this.readFromNBT(provider, tag, invName);
	}

	public void readFromNBT(HolderLookup.Provider provider, CompoundTag tag, String name)
	{
		// A missing key gives an empty list, leaving every slot as it was.
		ListTag listStacks = tag.getList(name, Tag.TAG_COMPOUND);
		CompoundTag nbtStack;
		byte slot;

		for (int i = 0; i < listStacks.size(); ++i)
		{
			nbtStack = listStacks.getCompound(i);
			// A stored byte above 127 reads back as negative, and okSlotId drops it, as it drops
			// any slot at or beyond the current size.
			slot = nbtStack.getByte("slot");

			if (this.okSlotId(slot)) contents[slot] = ItemStack.parseOptional(provider, nbtStack);
		}
	}

	/**
	 * Returns the live array, not a copy; writing into it skips the stack limit and setChanged.
	 */
	public ItemStack[] getContents()
	{
		return contents;
	}

	public boolean okSlotId(int slot)
	{
		return slot > -1 && slot < this.getContainerSize();
	}

	public String getName()
	{
		return invName;
	}

	public Component getDisplayName()
	{
		return Component.translatable(displayKey);
	}

	@Override
	public int getContainerSize()
	{
		return contents.length;
	}

	@Override
	public boolean isEmpty()
	{
		for (ItemStack stack : contents)
		{
			if (!stack.isEmpty()) return false;
		}

		return true;
	}

	@Override
	public ItemStack getItem(int slot)
	{
		return this.okSlotId(slot) ? contents[slot] : ItemStack.EMPTY;
	}

	@Override
	public ItemStack removeItem(int slot, int amount)
	{
		// Bad slots, empty slots and amounts below 1 give EMPTY without marking the owner.
		if (!this.okSlotId(slot) || contents[slot].isEmpty() || amount < 1) return ItemStack.EMPTY;

		// With 10 items, an amount of 4 splits off 4 and leaves 6; an amount of 10 or more hands
		// back the slot's own stack object, and setItem empties the slot and marks the owner.
		if (contents[slot].getCount() > amount)
		{
			ItemStack result = contents[slot].split(amount);
			this.setChanged();
			return result;
		}
		else
		{
			ItemStack stack = contents[slot];
			this.setItem(slot, ItemStack.EMPTY);
			return stack;
		}
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot)
	{
		// Out-of-range slots give EMPTY and leave the contents unchanged.
		ItemStack returnStack = this.getItem(slot);
		if (this.okSlotId(slot)) contents[slot] = ItemStack.EMPTY;
		return returnStack;
	}

	@Override
	public void setItem(int slot, ItemStack stack)
	{
		if (this.okSlotId(slot))
		{
			// The caller's stack object is stored as is, and the trim below changes that same
			// object: a stack of 64 with a limit of 16 drops to 16.
			contents[slot] = stack;

			if (stack.getCount() > this.getMaxStackSize())
			{
				stack.setCount(this.getMaxStackSize());
			}

			this.setChanged();
		}
	}

	@Override
	public int getMaxStackSize()
	{
		return stackLimit;
	}

	@Override
	public boolean stillValid(Player playerEntity)
	{
		// A scratch inventory without an owner can always be used.
		return invOwner == null || Container.stillValidBlockEntity(invOwner, playerEntity);
	}

	@Override
	public boolean canPlaceItem(int slot, ItemStack stack)
	{
		// Any stack is accepted in any in-range slot.
		return this.okSlotId(slot);
	}

	@Override
	public void clearContent()
	{
		Arrays.fill(contents, ItemStack.EMPTY);
		this.setChanged();
	}

	@Override
	public void setChanged()
	{
		if (invOwner != null) invOwner.setChanged();
	}
}
