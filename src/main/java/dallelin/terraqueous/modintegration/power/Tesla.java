/*
 * Lets the Storm Forge recharge Tesla-capable items when the Tesla multiplier is positive. Each
 * method reads capabilities from the stack itself: handleStack demands both consumer and holder,
 * while charge uses only the consumer and isFull only the holder, so each tolerates a stack that
 * has just the capability it needs.
 */
package dallelin.terraqueous.modintegration.power;

import net.darkhax.tesla.api.ITeslaConsumer;
import net.darkhax.tesla.api.ITeslaHolder;
import net.darkhax.tesla.capability.TeslaCapabilities;
import net.minecraft.item.ItemStack;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.api.machines.IStormForgeRechargeHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;

public class Tesla
{
	public static void init()
	{
		if (Configuration.TWEAKS.STORMFORGE.sfPowerMultiplierTesla > 0 && TeslaCapabilities.class != null)
			StormForgeRegistry.register(new RechargeHandler());
	}

	public static class RechargeHandler implements IStormForgeRechargeHandler
	{
		@Override
		public boolean handleStack(ItemStack stack)
		{
			return !stack.func_190926_b() && stack.hasCapability(TeslaCapabilities.CAPABILITY_CONSUMER, null) && stack.hasCapability(TeslaCapabilities.CAPABILITY_HOLDER, null);
		}

		@Override
		public boolean charge(ItemStack stack, double amount, boolean outright)
		{
			if (!stack.func_190926_b())
			{
				ITeslaConsumer item = stack.getCapability(TeslaCapabilities.CAPABILITY_CONSUMER, null);

				if (item != null)
					return item.givePower((outright ? Long.MAX_VALUE : (long)amount), false) > 0;
			}

			return false;
		}

		@Override
		public boolean isFull(ItemStack stack)
		{
			if (!stack.func_190926_b())
			{
				ITeslaHolder item = stack.getCapability(TeslaCapabilities.CAPABILITY_HOLDER, null);
				// With no holder capability the stack counts as full.
				return item != null ? item.getStoredPower() >= item.getCapacity() : true;
			}
			else
				return true;
		}

		@Override
		public double multiplier()
		{
			return Configuration.TWEAKS.STORMFORGE.sfPowerMultiplierTesla;
		}
	}
}
