/*
 * Provides the same charging calls as the CoFH adapter, backed by the IC2 electric item manager
 * and stored in the controller's ic2 field. Amounts are doubles and can bypass the item's transfer
 * limit.
 */
package dallelin.terraqueous.modintegration.ic2;

import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;

import net.minecraft.item.ItemStack;

import dallelin.terraqueous.common.tileentity.TileEntitySFController;

public class IC2_Active extends IC2_Base
{
	public static void init()
	{
		// Installs only once IC2 has set its manager, which isFull and charge both call.
		if (ElectricItem.manager != null)
		{
			TileEntitySFController.ic2 = new IC2_Active();
		}
	}

	private IElectricItem getItem(ItemStack stack)
	{
		return (IElectricItem) stack.func_77973_b();
	}

	private boolean isElectric(ItemStack stack)
	{
		return stack.func_77973_b() instanceof IElectricItem;
	}

	@Override
	public boolean isChargeable(ItemStack stack)
	{
		return !isFull(stack) && getItem(stack).getMaxCharge(stack) > 0;
	}

	@Override
	public boolean isFull(ItemStack stack)
	{
		return (!isElectric(stack) || ElectricItem.manager.getCharge(stack) >= getItem(stack).getMaxCharge(stack));
	}

	@Override
	public double charge(ItemStack stack, double amount, boolean ignoreTransferLimit)
	{
		// Charges at the item's own tier, and the final false makes the transfer real rather than
		// simulated. The result is the amount added, or zero if the item is refused.
		return isChargeable(stack) ? ElectricItem.manager.charge(stack, amount, getItem(stack).getTier(stack), ignoreTransferLimit, false) : 0;
	}
}
