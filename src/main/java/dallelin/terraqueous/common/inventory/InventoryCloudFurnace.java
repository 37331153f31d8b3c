/*
 * Two-slot internal inventory for a TileEntityCloudFurnace: slot 0 takes smeltable input and slot
 * 1 is the output. It has three views for the block's faces. The basic view addresses both slots,
 * while the input-only and output-only views show slot 0 or slot 1 alone. Down and west faces start
 * on the output view and the other faces on the input view.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.inventory.InventorySideAssignable;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;

public class InventoryCloudFurnace extends InventorySideAssignable
{
	private final TileEntityCloudFurnace cloudFurnace;

	public InventoryCloudFurnace(TileEntityCloudFurnace invOwner)
	{
		super(invOwner, "internal", 2, "inv.cloudfurnace");
		cloudFurnace = invOwner;

		// Insertion reaches slot 0 only, through canPlaceItem, and extraction only output slot 1,
		// through canExtractItem.
		this.addView(new int[] { 0, 1 }, true, true);
		// Items can go in through the input view but never come out.
		this.addView(new int[] { 0 }, true, false);
		// Nothing can be inserted through the output view.
		this.addView(new int[] { 1 }, false, true);

		this.setFaceIndex(Direction.DOWN, 2);
		this.setFaceIndex(Direction.UP, 1);
		this.setFaceIndex(Direction.NORTH, 1);
		this.setFaceIndex(Direction.SOUTH, 1);
		this.setFaceIndex(Direction.WEST, 2);
		this.setFaceIndex(Direction.EAST, 1);
	}

	@Override
	public boolean canPlaceItem(int slotId, ItemStack stack)
	{
		// Only slot 0 accepts anything, and only stacks that the furnace's isSmeltable allows;
		// slot 1 never accepts.
		return slotId == 0 && cloudFurnace.isSmeltable(stack);
	}

	@Override
	protected boolean canExtractItem(int slotId, ItemStack stack)
	{
		// Extraction is limited to output slot 1.
		return slotId == 1;
	}
}
