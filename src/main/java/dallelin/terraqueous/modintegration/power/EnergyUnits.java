/*
 * Adds IC2 electric items to the Storm Forge recharge registry, registering only when the EU power
 * multiplier is positive and ElectricItem.manager exists. The handler claims stacks whose item is
 * an IElectricItem and charges them through that manager at the item's own tier.
 */
package dallelin.terraqueous.modintegration.power;

import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;

import net.minecraft.item.ItemStack;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.api.machines.IStormForgeRechargeHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;

public class EnergyUnits
{
	public static void init()
	{
		if (Configuration.TWEAKS.STORMFORGE.sfPowerMultiplierEU > 0 && ElectricItem.manager != null)
			StormForgeRegistry.register(new RechargeHandler());
	}

	public static class RechargeHandler implements IStormForgeRechargeHandler
	{
		@Override
		public boolean handleStack(ItemStack stack)
		{
			return !stack.func_190926_b() && stack.func_77973_b() instanceof IElectricItem;
		}

		@Override
		public boolean charge(ItemStack stack, double amount, boolean outright)
		{
			// Outright charging asks for Double.MAX_VALUE with the transfer limit ignored; success
			// means any energy went in, not necessarily the whole amount.
			return handleStack(stack) ? ElectricItem.manager.charge(stack, (outright ? Double.MAX_VALUE : amount), ((IElectricItem)stack.func_77973_b()).getTier(stack), outright, false) > 0 : false;
		}

		@Override
		public boolean isFull(ItemStack stack)
		{
			return !handleStack(stack) || ElectricItem.manager.getCharge(stack) >= ((IElectricItem)stack.func_77973_b()).getMaxCharge(stack);
		}

		@Override
		public double multiplier()
		{
			return Configuration.TWEAKS.STORMFORGE.sfPowerMultiplierEU;
		}
	}
}
