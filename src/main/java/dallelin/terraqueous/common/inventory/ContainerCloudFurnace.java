/*
 * Menu for the cloud furnace that binds the tile's two-slot inventory and the player's inventory
 * and shares the tile's furnace data with the client. Slot indices are 0 for input, 1 for the
 * result, 2 to 28 for the main inventory and 29 to 37 for the hotbar, and quickMoveStack depends
 * on that order.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;

public class ContainerCloudFurnace extends AbstractContainerMenu
{
	private final TileEntityCloudFurnace furnace;

	public ContainerCloudFurnace(int id, Inventory invPlayer, TileEntityCloudFurnace tile)
	{
		super(Roster.Containers.CLOUDFURNACE.get(), id);
		furnace = tile;
		this.addSlot(new Slot(tile.inventory, 0, 50, 11));
		this.addSlot(new FurnaceResultSlot(invPlayer.player, furnace.inventory, 1, 116, 11));

		for(byte row = 0; row < 3; row++)
		{
			for(int col = 0; col < 9; col++)
			{
				// col + row * 9 + 9 maps to player inventory slots 9 to 35; the hotbar below uses
				// 0 to 8.
				this.addSlot(new Slot(invPlayer, col + row * 9 + 9, 11 + col * 18, 51 + row * 18));
			}
		}

		for(byte col = 0; col < 9; col++)
		{
			this.addSlot(new Slot(invPlayer, col, 11 + col * 18, 109));
		}

		// Registers the tile's data slots so their values are synced to listening clients.
		this.addDataSlots(furnace.furnaceData);
	}

	@Override
	public void addSlotListener(ContainerListener listener)
	{
		super.addSlotListener(listener);
		// Pushes the current smelt time as data index 0 right away, so a new listener starts with
		// it.
		listener.dataChanged(this, 0, furnace.getSmeltTime());
	}

	@Override
	public boolean stillValid(Player player)
	{
		return furnace.inventory.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int slotId)
	{
		Slot clickedSlot = this.slots.get(slotId);

		if(clickedSlot != null && clickedSlot.hasItem())
		{
			ItemStack itemInSlot = clickedSlot.getItem();
			if(itemInSlot.isEmpty()) return ItemStack.EMPTY;
			ItemStack returnStack = itemInSlot.copy();

			// Furnace slots move to the player inventory, filled from the end; anything from the
			// player goes only to input slot 0.
			if(slotId < 2)
			{
				if(!this.moveItemStackTo(itemInSlot, 2, this.slots.size(), true)) return ItemStack.EMPTY;
				// Lets the result slot act on the amount moved out of it.
				if(slotId == 1) clickedSlot.onQuickCraft(itemInSlot, returnStack);
			}
			else if(!this.moveItemStackTo(itemInSlot, 0, 1, false)) return ItemStack.EMPTY;

			if(itemInSlot.getCount() == 0)
				clickedSlot.set(ItemStack.EMPTY);
			else
				clickedSlot.setChanged();

			// Nothing moved, so EMPTY is returned and onTake is skipped.
			if(itemInSlot.getCount() == returnStack.getCount()) return ItemStack.EMPTY;
			clickedSlot.onTake(player, itemInSlot);

			return returnStack;
		}

		return ItemStack.EMPTY;
	}

	public int getCookProgressScaled(int graphicWidth)
	{
		return furnace.getCookProgressScaled(graphicWidth);
	}
}
