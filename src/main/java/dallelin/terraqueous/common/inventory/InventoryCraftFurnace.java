/*
 * Seventeen-slot inventory for a TileEntityCraftFurnace: slots 0–2 hold fuel, 3–10 accept
 * smeltable items, and 11–16 accept nothing and appear in the output views. Item-handler wrappers
 * are built fresh on each call over InventoryShifted views, which remap a smaller index range onto
 * these slots; the cloud flag picks views that leave out the fuel slots. WrapperBasic sets the
 * shared insert and extract rules, and WrapperInputs and WrapperOutput each shut off one
 * direction.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.items.wrapper.InvWrapper;

import dallelin.core.common.inventory.InventoryInternal;
import dallelin.core.common.inventory.InventoryShifted;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;

public class InventoryCraftFurnace extends InventoryInternal
{
	private final TileEntityCraftFurnace craftFurnace;

	public InventoryCraftFurnace(TileEntityCraftFurnace invOwner)
	{
		super(invOwner, "internal", 17, "inv.craftfurnace");
		this.craftFurnace = invOwner;
	}

	public void setContents(ItemStack[] contents)
	{
		if (contents.length >= this.contents.length) System.arraycopy(contents, 0, this.contents, 0, contents.length);
	}

	@Override
	public boolean m_7013_(int slotId, ItemStack stack)
	{
		// Fuel slots 0–2 take any stack with a positive burn time for RecipeType.f_44108_.
		if (slotId < 3) return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0;
		// Slots 3–10 take whatever isSmeltable allows; slots 11 and above accept nothing.
		return slotId < 11 && craftFurnace.isSmeltable(stack);
	}

	public InvWrapper getWrapperBasic(boolean cloud)
	{
		return new WrapperBasic(cloud ? new CloudBasic(this) : new Basic(this));
	}

	public InvWrapper getWrapperInputs()
	{
		return new WrapperInputs(new InputAll(this));
	}

	public InvWrapper getWrapperFuel()
	{
		return new WrapperInputs(new InputFuel(this));
	}

	public InvWrapper getWrapperItems()
	{
		return new WrapperInputs(new InputItems(this));
	}

	public InvWrapper getWrapperOutput(boolean cloud)
	{
		return new WrapperOutput(cloud ? new CloudOutput(this) : new Output(this));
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
			// Slot numbers here are the view's own, so insertion is capped at the view's first
			// nine slots; for Basic, these are slots 0–8, which map straight to 0–8.
			return slot < 9 ? super.insertItem(slot, stack, simulate) : stack;
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate)
		{
			// A stack can leave when its view slot is above 10, or when m_7013_ would no longer
			// accept it where it sits. Valid fuel and smeltables therefore stay put, while
			// anything else in those slots can be drawn off.
			return slot > 10 || !getInv().m_7013_(slot, getStackInSlot(slot)) ? super.extractItem(slot, amount, simulate) : ItemStack.f_41583_;
		}
	}

	private class WrapperInputs extends WrapperBasic
	{
		private WrapperInputs(Container inv)
		{
			super(inv);
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate)
		{
			// Input-facing wrappers never give items back; insertion follows WrapperBasic.
			return ItemStack.f_41583_;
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
			// Output-facing wrappers take nothing in; extraction follows WrapperBasic.
			return stack;
		}
	}

	private static class Basic extends InventoryShifted
	{
		private Basic(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// Hides parent slots 9 and 10: views 0–8 map directly and views 9–14 map to 11–16.
			return slotId > 8 ? slotId + 2 : slotId;
		}

		@Override
		public int m_6643_()
		{
			return 15;
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.craftfurnace");
		}
	}

	private class CloudBasic extends Basic
	{
		private CloudBasic(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// Skips the fuel slots and slots 9–10: views 0–5 map to 3–8 and views 6–11 map to
			// 11–16; for example, view 6 maps to 11.
			return slotId > 5 ? slotId + 5 : slotId + 3;
		}

		@Override
		public int m_6643_()
		{
			return 12;
		}
	}

	private static class InputAll extends InventoryShifted
	{
		private InputAll(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			return slotId;
		}

		@Override
		public int m_6643_()
		{
			return 9;
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.craftfurnace.input.all");
		}
	}

	private static class InputFuel extends InventoryShifted
	{
		private InputFuel(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// Fuel slots 0–2 at their own indices.
			return slotId;
		}

		@Override
		public int m_6643_()
		{
			return 3;
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.craftfurnace.input.fuel");
		}
	}

	private static class InputItems extends InventoryShifted
	{
		private InputItems(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// Views 0–5 map to item slots 3–8.
			return slotId + 3;
		}

		@Override
		public int m_6643_()
		{
			return 6;
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.craftfurnace.input.items");
		}
	}

	private static class Output extends InventoryShifted
	{
		private Output(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			// Views 0–2 map to the fuel slots and views 3–8 map to 11–16; for example, 3 maps to
			// 11.
			return slotId > 2 ? slotId + 8 : slotId;
		}

		@Override
		public int m_6643_()
		{
			return 9;
		}

		@Override
		public Component m_7755_()
		{
			return new TranslatableComponent("inv.craftfurnace.output");
		}
	}

	private class CloudOutput extends Output
	{
		private CloudOutput(Container parent)
		{
			super(parent);
		}

		@Override
		protected int shiftId(int slotId)
		{
			return slotId + 8;
		}

		@Override
		public int m_6643_()
		{
			return 6;
		}
	}
}
