/*
 * Stand-in for the NeoForge interface IFluidHandler: tanks that fluid can be filled into and
 * drained from, for real or only simulated. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.fluids.capability;

import net.neoforged.neoforge.fluids.FluidStack;

public interface IFluidHandler
{
	int getTanks();

	FluidStack getFluidInTank(int tank);

	int getTankCapacity(int tank);

	/**
	 * @return the amount filled, or that would be filled when simulated
	 */
	int fill(FluidStack resource, FluidAction action);

	/**
	 * @return the fluid drained, or that would be drained when simulated
	 */
	FluidStack drain(FluidStack resource, FluidAction action);

	enum FluidAction
	{
		EXECUTE,
		SIMULATE;

		public boolean execute()
		{
			return this == EXECUTE;
		}

		public boolean simulate()
		{
			return this == SIMULATE;
		}
	}
}
