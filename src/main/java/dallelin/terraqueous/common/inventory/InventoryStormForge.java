/*
 * Thirteen-slot storm forge inventory in which only slots 0–5 accept items. Its item-handler
 * wrapper lets automation insert into 0–5 and extract from 7–12.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.wrapper.InvWrapper;

import dallelin.core.common.inventory.InventoryInternal;

public class InventoryStormForge extends InventoryInternal
{
	public InventoryStormForge(BlockEntity invOwner)
	{
		super(invOwner, "internal", 13, "inv.stormforge");
	}

	@Override
	public boolean m_7013_(int slotId, ItemStack stack)
	{
		// Slot 6 and slots 7–12 never accept items.
		return slotId < 6;
	}

	public InvWrapper getWrapper()
	{
		return new Wrapper(this);
	}

	private static class Wrapper extends InvWrapper
	{
		private Wrapper(Container inv)
		{
			super(inv);
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
		{
			// Slot 6 falls in neither range, since insertion needs a slot below 6 and extraction a
			// slot above 6.
			return slot < 6 ? super.insertItem(slot, stack, simulate) : stack;
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate)
		{
			return slot > 6 ? super.extractItem(slot, amount, simulate) : ItemStack.f_41583_;
		}
	}
}
