/*
 * Thirteen-slot storm forge inventory in which only slots 0–5 accept items. Its one view lets
 * automation insert into 0–5 and extract from 7–12; the four horizontal faces start on it, and up
 * and down stay closed.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import dallelin.core.common.inventory.InventorySideAssignable;

public class InventoryStormForge extends InventorySideAssignable
{
	public InventoryStormForge(BlockEntity invOwner)
	{
		super(invOwner, "internal", 13, "inv.stormforge");

		this.addView(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 }, true, true);
		this.setFaceIndex(Direction.NORTH, 0);
		this.setFaceIndex(Direction.SOUTH, 0);
		this.setFaceIndex(Direction.WEST, 0);
		this.setFaceIndex(Direction.EAST, 0);
	}

	@Override
	public boolean canPlaceItem(int slotId, ItemStack stack)
	{
		// Slot 6 and slots 7–12 never accept items.
		return this.okSlotId(slotId) && slotId < 6;
	}

	@Override
	protected boolean canExtractItem(int slotId, ItemStack stack)
	{
		// Slot 6 falls in neither range, since insertion needs a slot below 6 and extraction a
		// slot above 6.
		return slotId > 6;
	}
}
