/*
 * Treats every stack as not chargeable and already full; charge ignores both amount and transfer
 * limit and returns zero.
 */
package dallelin.terraqueous.modintegration.ic2;

import net.minecraft.item.ItemStack;

public class IC2_Base
{
	public boolean isChargeable(ItemStack stack)
	{
		return false;
	}

	public boolean isFull(ItemStack stack)
	{
		return true;
	}

	public double charge(ItemStack stack, double amount, boolean ignoreTransferLimit)
	{
		return 0D;
	}
}
