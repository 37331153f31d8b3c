/*
 * Lets the Storm Forge recharge Redstone Flux items: when the RF multiplier is positive, it
 * registers a handler that claims stacks whose item implements IEnergyContainerItem and feeds them
 * through receiveEnergy.
 */
package dallelin.terraqueous.modintegration.power;

import cofh.redstoneflux.api.IEnergyContainerItem;

import net.minecraft.item.ItemStack;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.api.machines.IStormForgeRechargeHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;

public class RedstoneFlux
{
	public static void init()
	{
		if (Configuration.TWEAKS.STORMFORGE.sfPowerMultiplierRF > 0 && IEnergyContainerItem.class != null)
			StormForgeRegistry.register(new RechargeHandler());
	}

	public static class RechargeHandler implements IStormForgeRechargeHandler
	{
		@Override
		public boolean handleStack(ItemStack stack)
		{
			return !stack.func_190926_b() && stack.func_77973_b() instanceof IEnergyContainerItem;
		}

		@Override
		public boolean charge(ItemStack stack, double amount, boolean outright)
		{
			// The amount is truncated to int, so 12.7 requests 12 and anything below 1 requests 0;
			// outright requests Integer.MAX_VALUE.
			return handleStack(stack) ? ((IEnergyContainerItem)stack.func_77973_b()).receiveEnergy(stack, (outright ? Integer.MAX_VALUE : (int)amount), false) > 0 : false;
		}

		@Override
		public boolean isFull(ItemStack stack)
		{
			if (handleStack(stack))
			{
				IEnergyContainerItem item = (IEnergyContainerItem)stack.func_77973_b();
				return item.getEnergyStored(stack) >= item.getMaxEnergyStored(stack);
			}
			else
				return true;
		}

		@Override
		public double multiplier()
		{
			return Configuration.TWEAKS.STORMFORGE.sfPowerMultiplierRF;
		}
	}
}
