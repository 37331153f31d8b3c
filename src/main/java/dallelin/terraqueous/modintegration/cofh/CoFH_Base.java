/*
 * Treats every stack as not chargeable and already full, so charging always returns zero.
 */
package dallelin.terraqueous.modintegration.cofh;

import net.minecraft.item.ItemStack;

public class CoFH_Base
{
	public boolean isChargeable(ItemStack stack)
	{
		return false;
	}

	public boolean isFull(ItemStack stack)
	{
		return true;
	}

	public int charge(ItemStack stack, int amount)
	{
		return 0;
	}
}
