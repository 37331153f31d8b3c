/*
 * Seventeen-slot inventory for a TileEntityCraftFurnace: slots 0–2 hold fuel, 3–10 accept
 * smeltable items, and 11–16 accept nothing and appear in the output views. The block's faces are
 * given views over these slots; the cloud flag picks basic and output views that leave out the
 * fuel slots, and the cooking slots 9 and 10 are in no view. The basic view sets the shared insert
 * and extract rules, and the input and output views each shut off one direction.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.inventory.InventorySideAssignable;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;
import dallelin.terraqueous.platform.TerraServices;

public class InventoryCraftFurnace extends InventorySideAssignable
{
	private final TileEntityCraftFurnace craftFurnace;

	public InventoryCraftFurnace(TileEntityCraftFurnace invOwner, boolean cloud)
	{
		super(invOwner, "internal", 17, "inv.craftfurnace");
		this.craftFurnace = invOwner;

		if (cloud)
		{
			// Basic: items 3–8 and outputs 11–16. Inputs: items 3–8. Output: 11–16.
			this.addView(new int[] { 3, 4, 5, 6, 7, 8, 11, 12, 13, 14, 15, 16 }, true, true);
			this.addView(new int[] { 3, 4, 5, 6, 7, 8 }, true, false);
			this.addView(new int[] { 11, 12, 13, 14, 15, 16 }, false, true);
			this.setFaceIndex(Direction.UP, 1);
			this.setFaceIndex(Direction.DOWN, 2);
			this.setFaceIndex(Direction.NORTH, 1);
			this.setFaceIndex(Direction.SOUTH, 1);
			this.setFaceIndex(Direction.WEST, 2);
			this.setFaceIndex(Direction.EAST, 1);
		}
		else
		{
			// Basic: fuel 0–2, items 3–8 and outputs 11–16. Inputs: all of 0–8. Fuel: 0–2. Items:
			// 3–8. Output: fuel 0–2, so used-up fuel such as empty buckets can be drawn off, and
			// 11–16.
			this.addView(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 11, 12, 13, 14, 15, 16 }, true, true);
			this.addView(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, true, false);
			this.addView(new int[] { 0, 1, 2 }, true, false);
			this.addView(new int[] { 3, 4, 5, 6, 7, 8 }, true, false);
			this.addView(new int[] { 0, 1, 2, 11, 12, 13, 14, 15, 16 }, false, true);
			// As a vanilla furnace: items in from the top, fuel from the sides, results out below.
			this.setFaceIndex(Direction.UP, 3);
			this.setFaceIndex(Direction.DOWN, 4);
			this.setFaceIndex(Direction.NORTH, 2);
			this.setFaceIndex(Direction.SOUTH, 2);
			this.setFaceIndex(Direction.WEST, 2);
			this.setFaceIndex(Direction.EAST, 2);
		}
	}

	public void setContents(ItemStack[] contents)
	{
		if (contents.length >= this.contents.length) System.arraycopy(contents, 0, this.contents, 0, this.contents.length);
	}

	@Override
	public boolean canPlaceItem(int slotId, ItemStack stack)
	{
		// Fuel slots 0–2 take any stack with a positive smelting burn time.
		if (slotId < 3) return slotId >= 0 && TerraServices.COMMON.getBurnTime(stack) > 0;
		// Slots 3–10 take whatever isSmeltable allows; slots 11 and above accept nothing.
		return slotId < 11 && craftFurnace.isSmeltable(stack);
	}

	@Override
	protected boolean canExtractItem(int slotId, ItemStack stack)
	{
		// A stack can leave an output slot, or a slot where canPlaceItem would no longer accept
		// it. Valid fuel and smeltables therefore stay put, while anything else in those slots can
		// be drawn off.
		return slotId > 10 || !this.canPlaceItem(slotId, stack);
	}
}
