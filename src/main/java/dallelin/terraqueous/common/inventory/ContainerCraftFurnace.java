/*
 * Menu for the crafting furnace: three fuel slots, six inputs, two processing slots and six
 * outputs, plus the player's inventory. The cloud variant places the fuel slots far outside the
 * GUI and shifts everything else up 24 pixels, and quickMoveStack never routes items to fuel for
 * it. Slot indices are 0 to 2 fuel, 3 to 8 input, 9 and 10 processing, 11 to 16 output, 17 to 43
 * main inventory and 44 to 52 hotbar.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.inventory.IOutputSlot;
import dallelin.core.common.inventory.SidedContainer;
import dallelin.core.common.inventory.SlotFuel;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;
import dallelin.terraqueous.platform.TerraServices;

public class ContainerCraftFurnace extends SidedContainer<TileEntityCraftFurnace>
{
	private final TileEntityCraftFurnace furnace;
	
	public ContainerCraftFurnace(int id, Inventory invPlayer, TileEntityCraftFurnace tile)
	{
		super(Roster.Containers.CRAFTFURNACE.get(), id, tile);
		furnace = tile;
		// For the cloud variant, -2048 moves the fuel slots well outside the visible GUI.
		int offset = (furnace.isCloud) ? -16 * 128 : 0;
		
		//LOCATION OF FUEL SLOTS
		this.addSlot(new SlotFuel(furnace.inventory, 0, 65, 11 + offset));
		this.addSlot(new SlotFuel(furnace.inventory, 1, 83, 11 + offset));
		this.addSlot(new SlotFuel(furnace.inventory, 2, 101, 11 + offset));
		
		// Non-cloud layouts are pushed down 24 pixels to make room for the fuel row.
		offset = (furnace.isCloud) ? 0 : 24;
		
		//LOCATION OF INPUT SLOTS
		byte slotId = 3;
		for(byte spot = 0; spot < 6; spot++)
		{
			// spot % 3 picks y 11, 29 or 47, and spot < 3 picks the column, so spot 4 lands at x
			// 41, y 29.
			int row = (short) ((spot % 3 == 0) ? 11 : ((spot % 3 == 1) ? 29 : 47));
			int col = (short) ((spot < 3) ? 23 : 41);
			this.addSlot(new Slot(furnace.inventory, slotId, col, row + offset));
			slotId++;
		}

		//LOCATION OF PROCESSING SLOTS
		this.addSlot(new SlotProcess(furnace.inventory, slotId, 83, 17 + offset));
		this.addSlot(new SlotProcess(furnace.inventory, slotId + 1, 83, 41 + offset));
		slotId += 2;
		
		//LOCATION OF OUTPUT SLOTS
		for(byte spot = 0; spot < 6; spot++)
		{
			int row = (short) ((spot % 3 == 0) ? 11 : ((spot % 3 == 1) ? 29 : 47));
			int col = (short) ((spot < 3) ? 125 : 143);
			this.addSlot(new IOutputSlot.SlotOutput(furnace.inventory, slotId, col, row + offset, null));
			slotId++;
		}

		//LOCATION OF PLAYER'S INVENTORY
		for(int row = 0; row < 3; row++)
		{
			for(short col = 0; col < 9; col++)
			{
				this.addSlot(new Slot(invPlayer, col + row * 9 + 9, 11 + col * 18, row * 18 + 87 + offset));
			}
		}
		//LOCATION OF PLAYER'S HOTBAR
		for(short col = 0; col < 9; col++)
		{
			this.addSlot(new Slot(invPlayer, col, 11 + col * 18, 145 + offset));
		}
		
		// Registers the tile's data slots for syncing to listening clients.
		this.addDataSlots(furnace.furnaceData);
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

			// Furnace slots move to the player inventory, filled from the end; output slots 11 to
			// 16 also let the slot act on the moved amount.
			if(slotId < 17)
			{
				if(!this.moveItemStackTo(itemInSlot, 17, this.slots.size(), true)) return ItemStack.EMPTY;
				if(slotId > 10) clickedSlot.onQuickCraft(itemInSlot, returnStack);
			}
			else if(!furnace.isCloud && TerraServices.COMMON.getBurnTime(itemInSlot) > 0)
			{
				// Fuel is tried first: an item with burn time goes only to slots 0 to 2, and if
				// they are full nothing moves, even for an item that could also be smelted. Cloud
				// furnaces skip this branch.
				if(!this.moveItemStackTo(itemInSlot, 0, 3, false)) return ItemStack.EMPTY;
			}
			else if(furnace.isSmeltable(itemInSlot))
			{
				// Other smeltable items go to inputs 3 to 8; anything else is refused.
				if(!this.moveItemStackTo(itemInSlot, 3, 9, false)) return ItemStack.EMPTY;
			}
			else
				return ItemStack.EMPTY;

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
}
