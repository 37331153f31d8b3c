/*
 * Connects items that implement the CoFH energy container interface to the charging calls of the
 * controller tile entity, which init stores in its cofh field. Items that are not electric count
 * as full, so isChargeable and charge refuse them.
 */
package dallelin.terraqueous.modintegration.cofh;

import cofh.api.energy.IEnergyContainerItem;

import net.minecraft.item.ItemStack;

import dallelin.terraqueous.common.tileentity.TileEntitySFController;

public class CoFH_Active extends CoFH_Base
{
	public static void init()
	{
		if (IEnergyContainerItem.class != null)
		{
			TileEntitySFController.cofh = new CoFH_Active();
		}
	}

	private IEnergyContainerItem getItem(ItemStack stack)
	{
		return (IEnergyContainerItem) stack.func_77973_b();
	}

	private boolean isElectric(ItemStack stack)
	{
		return stack.func_77973_b() instanceof IEnergyContainerItem;
	}

	@Override
	public boolean isChargeable(ItemStack stack)
	{
		// isFull runs first and is false only for energy containers, so the cast in getItem cannot
		// fail here.
		return !isFull(stack) && getItem(stack).getMaxEnergyStored(stack) > 0;
	}

	@Override
	public boolean isFull(ItemStack stack)
	{
		return (!isElectric(stack) || getItem(stack).getEnergyStored(stack) >= getItem(stack).getMaxEnergyStored(stack));
	}

	@Override
	public int charge(ItemStack stack, int amount)
	{
		return isChargeable(stack) ? getItem(stack).receiveEnergy(stack, amount, false) : 0;
	}
}
