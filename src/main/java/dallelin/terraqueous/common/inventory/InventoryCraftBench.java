/*
 * Thirty-slot inventory for a TileEntityCraftBench: slot 0 is the crafting result, slots 1–27 are
 * storage and slots 28–29 catch surplus output. Taking from slot 0 runs the bench's craft and
 * places any surplus in 28 or 29, so the result slot can only be used while both of those slots
 * are empty. The block's faces get one of three views: the full layout, the output slots (0, 28,
 * 29) or the 27 storage slots. Down and east faces start on the output view, up and west on the
 * storage view, and north and south on the basic view.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.inventory.InventorySideAssignable;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;

public class InventoryCraftBench extends InventorySideAssignable
{
	private final TileEntityCraftBench craftBench;
	private final int viewBasic;

	public InventoryCraftBench(TileEntityCraftBench invOwner)
	{
		super(invOwner, "internal", 30, "inv.craftbench");
		this.craftBench = invOwner;

		int[] all = new int[30];
		int[] storage = new int[27];
		for (int slot = 0; slot < 30; slot++) all[slot] = slot;
		for (int slot = 0; slot < 27; slot++) storage[slot] = slot + 1;

		this.viewBasic = this.addView(all, true, true);
		// The output view takes no insertion.
		this.addView(new int[] { 0, 28, 29 }, false, true);
		this.addView(storage, true, true);

		this.setFaceIndex(Direction.DOWN, 1);
		this.setFaceIndex(Direction.UP, 2);
		this.setFaceIndex(Direction.NORTH, 0);
		this.setFaceIndex(Direction.SOUTH, 0);
		this.setFaceIndex(Direction.WEST, 2);
		this.setFaceIndex(Direction.EAST, 1);
	}

	public void setContents(ItemStack[] contents)
	{
		// Arrays shorter than the inventory are ignored and leave contents unchanged.
		if (contents.length >= this.contents.length) System.arraycopy(contents, 0, this.contents, 0, this.contents.length);
	}

	@Override
	public ItemStack removeItem(int slotId, int amount)
	{
		// Taking from slot 0 never removes its stack directly; it only returns what doCraft
		// produces from a copy of that stack.
		if (slotId == 0 && !this.contents[0].isEmpty())
		{
			// Crafting is refused while either surplus slot holds anything, so a surplus always
			// has an empty slot to land in.
			if (this.contents[28].isEmpty() && this.contents[29].isEmpty())
			{
				if (craftBench.canCraft())
				{
					ItemStack crafted = craftBench.doCraft(null, this.contents[0].copy());
					if (crafted.isEmpty()) return ItemStack.EMPTY;
					// If the whole crafted result fits within the requested amount, it is all
					// returned and nothing is stored.
					if (crafted.getCount() <= amount) return crafted;

					// getOutputSlot picks surplus slot 0 or 1 (inventory slot 28 or 29), or -1
					// when neither fits, in which case empty is returned.
					byte outputSlot = craftBench.getOutputSlot(new ItemStack[]
					{ contents[28], contents[29] }, getItem(0), false);

					if (outputSlot > -1)
					{
						// For example, with crafted 4 and amount 1, one item is returned and
						// crafted, now 3, is stored in slot 28 + outputSlot.
						ItemStack rtn = crafted.split(amount);
						if (!this.contents[outputSlot + 28].isEmpty())
							this.contents[outputSlot + 28].grow(crafted.getCount());
						else
							this.contents[outputSlot + 28] = crafted;

						return rtn;
					}
				}
			}

			return ItemStack.EMPTY;
		}

		return super.removeItem(slotId, amount);
	}

	@Override
	public boolean canPlaceItem(int slotId, ItemStack stack)
	{
		// Only storage slots 1–27 accept items; the result and surplus slots never do.
		return slotId > 0 && slotId < 28;
	}

	@Override
	protected boolean canExtractItem(int slotId, ItemStack stack)
	{
		// The result slot can be pulled only when it shows something, both surplus slots are
		// empty and canCraft() holds, matching the checks in removeItem. Surplus slots 28–29 can
		// always be pulled, and storage only through the storage view (see below).
		if (slotId == 0) return !this.contents[0].isEmpty() && this.contents[28].isEmpty() && this.contents[29].isEmpty() && craftBench.canCraft();
		return this.okSlotId(slotId);
	}

	@Override
	public boolean canTakeItemThroughFace(int slotId, ItemStack stack, Direction side)
	{
		// The basic view lets storage in but never out.
		if (side != null && slotId > 0 && slotId < 28 && this.getFaceIndex(this.toSouthFacing(side)) == this.viewBasic) return false;
		return super.canTakeItemThroughFace(slotId, stack, side);
	}
}
