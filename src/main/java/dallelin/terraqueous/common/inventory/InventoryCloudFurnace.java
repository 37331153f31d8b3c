/*
 * Two-slot internal inventory for a TileEntityCloudFurnace: slot 0 takes smeltable input and slot
 * 1 is the output. Each call to a getter builds a fresh item-handler wrapper over this inventory.
 * The basic wrapper addresses both slots, while the input-only and output-only wrappers sit on
 * one-slot InventoryShifted views that redirect every index to slot 0 or to slot 1.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.wrapper.InvWrapper;

import dallelin.core.common.inventory.InventoryInternal;
import dallelin.core.common.inventory.InventoryShifted;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;

public class InventoryCloudFurnace extends InventoryInternal
{
	private final TileEntityCloudFurnace cloudFurnace;

	public InventoryCloudFurnace(TileEntityCloudFurnace invOwner)
	{
		super(invOwner, "internal", 2, "inv.cloudfurnace");
		cloudFurnace = invOwner;
	}

	@Override
	public boolean m_7013_(int slotId, ItemStack stack)
	{
		// Only slot 0 accepts anything, and only stacks that the furnace's isSmeltable allows;
		// slot 1 never accepts.
		return slotId == 0 && cloudFurnace.isSmeltable(stack);
	}

	public InvWrapper getWrapperBasic()
	{
		return new WrapperBasic(this);
	}

	public InvWrapper getWrapperInput()
	{
		return new WrapperInput(new InputOnly(this));
	}

	public InvWrapper getWrapperOutput()
	{
		return new WrapperOutput(new OutputOnly(this));
	}

	private static class WrapperBasic extends InvWrapper
	{
		private WrapperBasic(Container inv)
		{
			super(inv);
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
		{
			// Insertion reaches slot 0 only; a stack aimed at any other slot is handed back whole,
			// meaning nothing was inserted.
			return slot == 0 ? super.insertItem(slot, stack, simulate) : stack;
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate)
		{
			// Extraction is limited to output slot 1; every other slot yields the empty stack.
			return slot == 1 ? super.extractItem(slot, amount, simulate) : ItemStack.f_41583_;
		}
	}

	private static class WrapperInput extends InvWrapper
	{
		private WrapperInput(Container inv)
		{
			super(inv);
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
		{
			return super.insertItem(slot, stack, simulate);
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate)
		{
			// Items can go in through this wrapper but never come out.
			return ItemStack.f_41583_;
		}
	}

	private static class WrapperOutput extends InvWrapper
	{
		private WrapperOutput(Container inv)
		{
			super(inv);
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
		{
			// Nothing can be inserted; the whole stack is always returned.
			return stack;
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate)
		{
			return super.extractItem(slot, amount, simulate);
		}
	}

	private static class InputOnly extends InventoryShifted
	{
		private InputOnly(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// Every index maps to parent slot 0, so with size 1 this view shows only the input.
			return 0;
		}

		@Override
		public int m_6643_()
		{
			return 1;
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.cloudfurnace.input");
		}
	}

	private static class OutputOnly extends InventoryShifted
	{
		private OutputOnly(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// Every index maps to parent slot 1, the output.
			return 1;
		}

		@Override
		public int m_6643_()
		{
			return 1;
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.cloudfurnace.output");
		}
	}
}
