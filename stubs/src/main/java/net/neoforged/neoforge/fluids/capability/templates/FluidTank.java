/*
 * Stand-in for the NeoForge class FluidTank: one tank of a fluid up to its capacity, taking only
 * fluids its validator accepts. It holds only the members the mod calls or overrides.
 */
package net.neoforged.neoforge.fluids.capability.templates;

import java.util.function.Predicate;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler
{
	protected Predicate<FluidStack> validator;
	protected FluidStack fluid = FluidStack.EMPTY;
	protected int capacity;

	public FluidTank(int capacity, Predicate<FluidStack> validator)
	{
		this.capacity = capacity;
		this.validator = validator;
	}

	public void setFluid(FluidStack stack)
	{
		this.fluid = stack;
	}

	protected void onContentsChanged()
	{
	}

	@Override
	public int getTanks()
	{
		return 1;
	}

	@Override
	public FluidStack getFluidInTank(int tank)
	{
		return this.fluid;
	}

	@Override
	public int getTankCapacity(int tank)
	{
		return this.capacity;
	}

	@Override
	public int fill(FluidStack resource, FluidAction action)
	{
		if (resource.isEmpty() || !this.validator.test(resource) || (!this.fluid.isEmpty() && this.fluid.getFluid() != resource.getFluid())) return 0;
		int filled = Math.min(this.capacity - this.fluid.getAmount(), resource.getAmount());
		if (action.execute() && filled > 0)
		{
			// This stub always stores a new stack copied from the resource, whereas the NeoForge
			// tank grows the stack it already holds, so an earlier getFluidInTank result stops
			// tracking the tank.
			this.fluid = resource.copyWithAmount(this.fluid.getAmount() + filled);
			this.onContentsChanged();
		}
		return filled;
	}

	@Override
	public FluidStack drain(FluidStack resource, FluidAction action)
	{
		if (resource.isEmpty() || this.fluid.getFluid() != resource.getFluid()) return FluidStack.EMPTY;
		int drained = Math.min(resource.getAmount(), this.fluid.getAmount());
		FluidStack stack = this.fluid.copyWithAmount(drained);
		if (action.execute() && drained > 0)
		{
			this.fluid.setAmount(this.fluid.getAmount() - drained);
			this.onContentsChanged();
		}
		return stack;
	}
}
