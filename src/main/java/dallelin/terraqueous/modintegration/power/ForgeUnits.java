/*
 * Connects items that expose Forge's energy capability to the storm forge. init registers a
 * RechargeHandler with StormForgeRegistry only when the configured FU multiplier is positive. The
 * handler then reports whether a stack is handled, pushes energy into it, and reports whether it
 * is full.
 */
package dallelin.terraqueous.modintegration.power;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.api.machines.IStormForgeRechargeHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;

public class ForgeUnits
{
	public static void init()
	{
		if (Configs.STORMFORGE.powerMultiplierFU.get() > 0D)
			StormForgeRegistry.register(new RechargeHandler());
	}

	public static class RechargeHandler implements IStormForgeRechargeHandler
	{
		@Override
		public boolean handleStack(ItemStack stack)
		{
			return !stack.isEmpty() && stack.getCapability(Capabilities.EnergyStorage.ITEM) != null;
		}

		@Override
		public boolean charge(ItemStack stack, double charge, boolean outright)
		{
			if (stack.isEmpty()) return false;

			Optional<IEnergyStorage> storage = Optional.ofNullable(stack.getCapability(Capabilities.EnergyStorage.ITEM));
			AtomicBoolean charged = new AtomicBoolean(true);
			// When outright is set, the handler offers Integer.MAX_VALUE so the storage takes as
			// much as it will accept; otherwise the cast truncates the double, so a charge of 12.9
			// offers 12. The result is true only if some energy was accepted, and it stays true
			// when the capability is absent.
			storage.ifPresent(s -> charged.set(s.receiveEnergy(outright ? Integer.MAX_VALUE : (int) charge, false) > 0));
			return charged.get();
		}

		@Override
		public boolean isFull(ItemStack stack)
		{
			if (stack.isEmpty()) return true;

			Optional<IEnergyStorage> storage = Optional.ofNullable(stack.getCapability(Capabilities.EnergyStorage.ITEM));
			AtomicBoolean isFull = new AtomicBoolean(true);
			// A stack without the capability counts as full, as does one where isEmpty is true.
			storage.ifPresent(s -> isFull.set(s.getEnergyStored() >= s.getMaxEnergyStored()));
			return isFull.get();
		}

		@Override
		public double multiplier()
		{
			return Configs.STORMFORGE.powerMultiplierFU.get();
		}
	}
}
