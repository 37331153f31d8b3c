/*
 * Thirty-slot inventory for a TileEntityCraftBench: slot 0 is the crafting result, slots 1–27 are
 * storage and slots 28–29 catch surplus output. Taking from slot 0 runs the bench's craft and
 * places any surplus in 28 or 29, so the result slot can only be used while both of those slots
 * are empty. Item-handler wrappers expose the full layout, a three-slot output view (0, 28, 29) or
 * the 27 storage slots. Each goes through an InventoryShifted view that remaps its indices onto
 * this inventory.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.wrapper.InvWrapper;

import dallelin.core.common.inventory.InventoryInternal;
import dallelin.core.common.inventory.InventoryShifted;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;

public class InventoryCraftBench extends InventoryInternal
{
	private final TileEntityCraftBench craftBench;

	public InventoryCraftBench(TileEntityCraftBench invOwner)
	{
		super(invOwner, "internal", 30, "inv.craftbench");
		this.craftBench = invOwner;
	}

	public void setContents(ItemStack[] contents)
	{
		// Arrays shorter than the inventory are ignored and leave contents unchanged.
		if (contents.length >= this.contents.length) System.arraycopy(contents, 0, this.contents, 0, contents.length);
	}

	@Override
	public ItemStack m_7407_(int slotId, int amount)
	{
		// Taking from slot 0 never removes its stack directly; it only returns what doCraft
		// produces from a copy of that stack.
		if (slotId == 0 && !this.contents[0].m_41619_())
		{
			// Crafting is refused while either surplus slot holds anything, so a surplus always
			// has an empty slot to land in.
			if (this.contents[28].m_41619_() && this.contents[29].m_41619_())
			{
				if (craftBench.canCraft())
				{
					ItemStack crafted = craftBench.doCraft(null, this.contents[0].m_41777_());
					if (crafted.m_41619_()) return ItemStack.f_41583_;
					// If the whole crafted result fits within the requested amount, it is all
					// returned and nothing is stored.
					if (crafted.m_41613_() <= amount) return crafted;

					// getOutputSlot picks surplus slot 0 or 1 (inventory slot 28 or 29), or -1
					// when neither fits, in which case empty is returned.
					byte outputSlot = craftBench.getOutputSlot(new ItemStack[]
					{ contents[28], contents[29] }, m_8020_(0), false);

					if (outputSlot > -1)
					{
						// For example, with crafted 4 and amount 1, one item is returned and
						// crafted, now 3, is stored in slot 28 + outputSlot.
						ItemStack rtn = crafted.m_41620_(amount);
						if (!this.contents[outputSlot + 28].m_41619_())
							this.contents[outputSlot + 28].m_41769_(crafted.m_41613_());
						else
							this.contents[outputSlot + 28] = crafted;

						return rtn;
					}
				}
			}

			return ItemStack.f_41583_;
		}

		return super.m_7407_(slotId, amount);
	}

	@Override
	public boolean m_7013_(int slotId, ItemStack stack)
	{
		// Only storage slots 1–27 accept items; the result and surplus slots never do.
		return slotId > 0 && slotId < 28;
	}

	public InvWrapper getWrapperBasic()
	{
		return new WrapperBasic(new InventoryBasic(this));
	}

	public InvWrapper getWrapperOutput()
	{
		return new WrapperOutput(new InventoryOutput(this));
	}

	public InvWrapper getWrapperStorage()
	{
		return new InvWrapper(new InventoryStorage(this));
	}

	private class WrapperBasic extends InvWrapper
	{
		private WrapperBasic(Container inv)
		{
			super(inv);
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
		{
			return slot > 0 && slot < 28 ? super.insertItem(slot, stack, simulate) : stack;
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate)
		{
			// The result slot can be pulled only when it shows something, both surplus slots are
			// empty and canCraft() holds, matching the checks in m_7407_. Surplus slots 28–29 can
			// always be pulled, and storage never.
			if (slot == 0)
			{
				if (!getInv().m_8020_(0).m_41619_())
					if (getInv().m_8020_(28).m_41619_() && getInv().m_8020_(29).m_41619_()) return craftBench.canCraft() ? super.extractItem(slot, amount, simulate) : ItemStack.f_41583_;
			}
			else if (slot == 28 || slot == 29) return super.extractItem(slot, amount, simulate);

			return ItemStack.f_41583_;
		}

		// plain InvWrapper extraction, bypassing the slot rules above
		ItemStack super_extractItem(int slot, int amount, boolean simulate)
		{
			return super.extractItem(slot, amount, simulate);
		}
	}

	private class WrapperOutput extends WrapperBasic
	{
		private WrapperOutput(Container inv)
		{
			super(inv);
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
		{
			// The output view takes no insertion.
			return stack;
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate)
		{

			// This wrapper uses the three-slot view numbering, where 1 and 2 are the surplus
			// slots, so WrapperBasic's checks on 28/29 would not fit. super_extractItem skips
			// those checks, and the same rules are applied here in view numbers instead.
			if (slot == 0)
			{
				if (!getInv().m_8020_(0).m_41619_())
					if (getInv().m_8020_(1).m_41619_() && getInv().m_8020_(2).m_41619_()) return craftBench.canCraft() ? super.super_extractItem(slot, amount, simulate) : ItemStack.f_41583_;
			}
			else if (slot < 3) return super.super_extractItem(slot, amount, simulate);

			return ItemStack.f_41583_;
		}
	}

	private static class InventoryBasic extends InventoryShifted
	{
		private InventoryBasic(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// Identity mapping over all 30 slots.
			return slotId;
		}

		@Override
		public int m_6643_()
		{
			return parent.m_6643_();
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.craftbench");
		}
	}

	private static class InventoryOutput extends InventoryShifted
	{
		private InventoryOutput(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// View 0 is the result slot and views 1–2 map to 28–29; for example, 2 maps to 29.
			return slotId == 0 ? 0 : slotId + 27;
		}

		@Override
		public int m_6643_()
		{
			return 3;
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.craftbench.output");
		}
	}

	private static class InventoryStorage extends InventoryShifted
	{
		private InventoryStorage(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// Views 0–26 map to storage slots 1–27.
			return slotId + 1;
		}

		@Override
		public int m_6643_()
		{
			return 27;
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.craftbench.storage");
		}
	}
}
