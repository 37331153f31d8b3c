/*
 * Builds the menu for a TileEntitySFController: the tile's 13 slots (six work slots, one
 * SlotProcess slot, six output slots), then a row of five SlotArmor slots, then 27 main and 9
 * hotbar player slots, in that order. Menu slot numbers therefore run 0–5 work, 6 process, 7–12
 * output, 13–17 armor row and 18–53 player, and quickMoveStack depends on these bounds. The tile's
 * delayTime is copied into one DataSlot, and on the client setData writes received values back
 * into the tile.
 */
package dallelin.terraqueous.common.inventory;

import javax.annotation.Nonnull;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.inventory.IOutputSlot;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;

public class ContainerStormForge extends AbstractContainerMenu
{
	private final TileEntitySFController sfController;
	/**
	 * Standalone copy of the tile's delayTime; it is registered last in the constructor and
	 * compared against the tile in broadcastChanges.
	 */
	private final DataSlot delayTime = DataSlot.standalone();

	public ContainerStormForge(int id, Inventory invPlayer, TileEntitySFController tile)
	{
		super(Roster.Containers.STORMFORGE.get(), id);
		this.sfController = tile;

		delayTime.set(sfController.delayTime);

		for (byte slot = 0; slot < 6; slot++)
		{
			// Two columns of three: slot%3 picks y 11, 29 or 47, and slots 0–2 sit at x 23 while
			// 3–5 sit at x 41. For example, slot 4 gives 4%3=1, so y 29, and x 41. Note that row
			// is passed as the y argument and col as the x argument.
			byte row = (byte) (slot % 3 == 0 ? 11 : slot % 3 == 1 ? 29 : 47);
			byte col = (byte) (slot < 3 ? 23 : 41);
			this.addSlot(new Slot(sfController.inventory, slot, col, row));
		}

		this.addSlot(new SlotProcess(tile.inventory, 6, 83, 29));

		for (byte outputIndex = 0; outputIndex < 6; outputIndex++)
		{
			byte row = (byte) (outputIndex % 3 == 0 ? 11 : outputIndex % 3 == 1 ? 29 : 47);
			byte col = (byte) (outputIndex < 3 ? 23 : 41);
			// Same grid as the work slots, moved 102 pixels right to x 125 or 143, on tile indices
			// 7–12.
			this.addSlot(new IOutputSlot.SlotOutput(sfController.inventory, outputIndex + 7, col + 102, row, null));
		}

		// col 0–4 gives x 47–119 and takes player inventory index size-1-col, so the last five
		// indices, with 4-col passed as the final SlotArmor argument.
		for (byte col = 0; col < 5; col++) addSlot(new SlotArmor(invPlayer.player, invPlayer.getContainerSize() - 1 - col, 47 + col * 18, 87, 4 - col));

		// Index col+row*9+9 covers player indices 9–35; the hotbar on the next line uses 0–8 at y
		// 173.
		for (byte row = 0; row < 3; row++) for (byte col = 0; col < 9; col++) addSlot(new Slot(invPlayer, col + row * 9 + 9, 11 + col * 18, 115 + row * 18));
		for (byte col = 0; col < 9; col++) addSlot(new Slot(invPlayer, col, 11 + col * 18, 173));

		this.addDataSlot(delayTime);
	}

	@Override
	public void addSlotListener(ContainerListener listener)
	{
		super.addSlotListener(listener);
		// A newly added listener is sent the tile's delayTime at once under id 0, which is the id
		// of the only DataSlot registered.
		listener.dataChanged(this, 0, sfController.delayTime);
	}

	@Override
	public void broadcastChanges()
	{
		// The copy is refreshed before super.broadcastChanges() so that this call works with the
		// tile's current delayTime.
		if (delayTime.get() != sfController.delayTime) delayTime.set(sfController.delayTime);
		super.broadcastChanges();
	}

	@Override
	public void setData(int id, int value)
	{
		super.setData(id, value);
		// The id is ignored because delayTime is the only synced value; the int is narrowed to
		// short.
		this.sfController.delayTime = (short) value;
	}

	@Override
	public boolean stillValid(Player player)
	{
		return sfController.inventory.stillValid(player);
	}

	@Override
	@Nonnull
	public ItemStack quickMoveStack(Player player, int slotId)
	{
		Slot clickedSlot = this.slots.get(slotId);

		if (clickedSlot != null && clickedSlot.hasItem())
		{
			ItemStack itemInSlot = clickedSlot.getItem();

			if (itemInSlot.isEmpty()) return ItemStack.EMPTY;

			ItemStack returnStack = itemInSlot.copy();

			// Indices below 13 are the tile's slots; everything from 13 up belongs to the player.
			if (slotId < 13) // work -> inv
			{
				// if has armor, merge into armor slot(s)
				boolean armorSlot = false;

				// Only empty armor-row slots whose SlotArmor index has an armor type are tried,
				// and only when the player's equipment-slot lookup gives that same type for the stack.
				for (byte index = 0; index < 5; index++)
					if (!this.slots.get(13 + index).hasItem() && SlotArmor.getArmorForIndex(4 - index) != null)
						if (player.getEquipmentSlotForItem(itemInSlot) == SlotArmor.getArmorForIndex(4 - index)) armorSlot = moveItemStackTo(itemInSlot, 13 + index, 14 + index, false);

				// If no armor slot took the stack, it goes to menu slots from 17 to the end; if
				// that also fails, nothing moved and empty is returned.
				if (!armorSlot && !moveItemStackTo(itemInSlot, 17, this.slots.size(), true)) return ItemStack.EMPTY;
				// Only the output slots 7–12 get onQuickCraft, called with the stack after the move
				// and the copy from before it.
				if (slotId > 6) clickedSlot.onQuickCraft(itemInSlot, returnStack);
			}
			else // inv -> work
			{
				// Player and armor-row slots send items only to work slots 0–5. The end bound 6 is
				// exclusive, as in the 13+index, 14+index call above, so the process slot is never
				// targeted.
				if (!this.moveItemStackTo(itemInSlot, 0, 6, false)) return ItemStack.EMPTY;
			}

			// A drained stack leaves the slot empty; otherwise setChanged is called on the slot.
			if (itemInSlot.getCount() == 0)
				clickedSlot.set(ItemStack.EMPTY);
			else
				clickedSlot.setChanged();

			// An unchanged count means nothing could be moved, so the copy is not returned.
			if (itemInSlot.getCount() == returnStack.getCount()) return ItemStack.EMPTY;

			clickedSlot.onTake(player, itemInSlot);
			return returnStack;
		}

		return ItemStack.EMPTY;
	}

	public TileEntitySFController getAlter()
	{
		return sfController;
	}
}
