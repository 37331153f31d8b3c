/*
 * Follows the Forge-energy recharge path for Mekanism's strict energy capability. init registers a
 * RechargeHandler only when the joule multiplier is positive. Charging and the fullness check both
 * read and write container 0 of that capability only.
 */
package dallelin.terraqueous.modintegration.power;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import mekanism.api.energy.IStrictEnergyHandler;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.world.item.ItemStack;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.api.machines.IStormForgeRechargeHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;

public class Joules
{
	public static void init()
	{
		if (Configs.STORMFORGE.powerMultiplierJ.get() > 0D && IStrictEnergyHandler.class != null)
			StormForgeRegistry.register(new RechargeHandler());
	}

	public static class RechargeHandler implements IStormForgeRechargeHandler
	{
		@Override
		public boolean handleStack(ItemStack stack)
		{
			return !stack.isEmpty() && stack.getCapability(Capabilities.STRICT_ENERGY.item()) != null;
		}

		@Override
		public boolean charge(ItemStack stack, double charge, boolean outright)
		{
			// Because this reuses handleStack, a stack that is not handled is never touched and
			// returns false.
			if (!handleStack(stack)) return false;

			Optional<IStrictEnergyHandler> storage = Optional.ofNullable(stack.getCapability(Capabilities.STRICT_ENERGY.item()));
			AtomicBoolean charged = new AtomicBoolean(true);

			storage.ifPresent(s -> {
				long prev = s.getEnergy(0);
				// The charge is added to prev, up to container 0's max energy; outright fills it.
				s.setEnergy(0, (outright ? s.getMaxEnergy(0) : Math.min(s.getMaxEnergy(0), prev + (long) charge)));
				// Success means container 0's energy changed, so setting a value equal to prev
				// reports false.
				charged.set(prev != s.getEnergy(0));
			});

			return charged.get();
		}

		@Override
		public boolean isFull(ItemStack stack)
		{
			if (!handleStack(stack)) return true;

			Optional<IStrictEnergyHandler> storage = Optional.ofNullable(stack.getCapability(Capabilities.STRICT_ENERGY.item()));
			AtomicBoolean isFull = new AtomicBoolean(true);
			// The stack is full when container 0 holds at least its max energy, and stacks that
			// are not handled also count as full.
			storage.ifPresent(s -> isFull.set(s.getEnergy(0) >= s.getMaxEnergy(0)));
			return isFull.get();
		}

		@Override
		public double multiplier()
		{
			return Configs.STORMFORGE.powerMultiplierJ.get();
		}
	}
}
