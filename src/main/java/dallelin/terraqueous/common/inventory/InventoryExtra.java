package dallelin.terraqueous.common.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.ITextComponent;

public class InventoryExtra implements IInventory 
{	
	protected final ItemStack contents[];
	private final String invName;
	private final int stackLimit;
	protected final TileEntity invOwner;
	
	public InventoryExtra(TileEntity tileEntity, String name, int size)
	{
		this.contents = new ItemStack[size];
		this.invOwner = tileEntity;
		this.invName = name;
		this.stackLimit = 64;
	}
	
	public InventoryExtra(TileEntity tileEntity, String name, int size, int stackLim)
	{
		this.contents = new ItemStack[size];
		this.invOwner = tileEntity;
		this.invName = name;
		this.stackLimit = stackLim;
	}
	
	public void writeToNBT(NBTTagCompound tag)
	{
		this.writeToNBT(tag, invName);
	}
	
	public void writeToNBT(NBTTagCompound tag, String name)
	{
		NBTTagList listStacks = new NBTTagList();
		NBTTagCompound nbtStack;
		byte slot;
		
		// Slot indices are written as a byte, so only the first 128 slots survive a save; larger
		// indices would wrap negative.
		for (slot = 0; slot < contents.length; ++slot)
		{
			// Empty or zero-count slots are left out of the list, so reading restores them only by
			// leaving the array entry untouched.
			if (contents[slot] != null && contents[slot].field_77994_a > 0)
			{
				nbtStack = new NBTTagCompound();
				nbtStack.func_74774_a("slot", slot);
				contents[slot].func_77955_b(nbtStack);
				listStacks.func_74742_a(nbtStack);
			}
		}
		
		tag.func_74782_a(name, listStacks);
	}
	
	public void readFromNBT(NBTTagCompound tag)
	{
		this.readFromNBT(tag, invName);
	}
	
	public void readFromNBT(NBTTagCompound tag, String name)
	{
		NBTTagList listStacks = tag.func_150295_c(name, 10);
		NBTTagCompound nbtStack;
		byte slot;
		
		for (byte i = 0; i < listStacks.func_74745_c(); ++i)
		{
			nbtStack = listStacks.func_150305_b(i);
			slot = nbtStack.func_74771_c("slot");

			// Entries whose slot falls outside this inventory are dropped; slots absent from the
			// tag keep whatever they held before the read.
			if (this.okSlotId(slot)) contents[slot] = ItemStack.func_77949_a(nbtStack);
		}
	}
	
	/**
	 * Returns the live array, so writes through it skip the stack limit and the owner's dirty
	 * mark.
	 */
	public ItemStack[] getContents()
	{
		return contents;
	}
	
	public boolean okSlotId(int slot)
	{
		return slot > -1 && slot < this.func_70302_i_();
	}
	
	@Override
	public int func_70302_i_()
	{
		return contents.length;
	}
	
	@Override
	public ItemStack func_70301_a(int slot)
	{
		return this.okSlotId(slot) ? contents[slot] : null;
	}
	
	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		// Taking at least the whole stack empties the slot and hands back the same stack object
		// instead of a split copy.
		if (!this.okSlotId(slot) || contents[slot] == null) return null;
		
		if (contents[slot].field_77994_a > amount)
		{
			ItemStack result = contents[slot].func_77979_a(amount);
			this.func_70296_d();
			return result;
		}
		else
		{
			ItemStack stack = contents[slot];
			this.func_70299_a(slot, null);
			return stack;
		}
	}
	
	@Override
	public ItemStack func_70304_b(int slot)
	{
		// Out-of-range slots give null and leave the contents unchanged.
		ItemStack returnStack = this.func_70301_a(slot);
		this.func_70299_a(slot, null);
		return returnStack;
	}
	
	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		if (this.okSlotId(slot))
		{
			contents[slot] = stack;
			
			// The stored stack itself is trimmed to the limit, so the caller's stack loses the
			// excess count.
			if (contents[slot] != null && contents[slot].field_77994_a > this.func_70297_j_())
			{
				contents[slot].field_77994_a = this.func_70297_j_();
			}
			
			this.func_70296_d();
		}
	}
	
	@Override
	public String func_70005_c_()
	{
		return invName;
	}
	
	@Override
	public boolean func_145818_k_()
	{
		return false;
	}
	
	@Override
	public int func_70297_j_()
	{
		return stackLimit;
	}
	
	@Override
	public boolean func_70300_a(EntityPlayer playerEntity)
	{
		return true;
	}
	
	@Override
	public void func_174889_b(EntityPlayer playerEntity) {}

	@Override
	public void func_174886_c(EntityPlayer playerEntity) {}
	
	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		return this.okSlotId(slot);
	}

	@Override
	public ITextComponent func_145748_c_()
	{
		return null;
	}

	@Override
	public int func_174887_a_(int id)
	{
		return 0;
	}

	@Override
	public void func_174885_b(int id, int value)
	{
		
	}

	@Override
	public int func_174890_g()
	{
		return 0;
	}

	@Override
	public void func_174888_l()
	{
		
	}
	
	@Override
	public void func_70296_d()
	{
		// Every change marks the owning tile entity dirty, so the owner must not be null.
		invOwner.func_70296_d();
	}
}
