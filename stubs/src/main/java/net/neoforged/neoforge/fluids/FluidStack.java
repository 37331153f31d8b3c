/*
 * Stand-in for the NeoForge class FluidStack: an amount of a fluid, in millibuckets. It holds only
 * the members the mod calls.
 */
package net.neoforged.neoforge.fluids;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidStack
{
	public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);

	private final Fluid fluid;
	private int amount;

	public FluidStack(Fluid fluid, int amount)
	{
		this.fluid = fluid;
		this.amount = amount;
	}

	public Fluid getFluid()
	{
		return this.fluid;
	}

	public int getAmount()
	{
		return this.isEmpty() ? 0 : this.amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public boolean isEmpty()
	{
		return this.fluid == Fluids.EMPTY || this.amount <= 0;
	}

	public FluidStack copy()
	{
		return new FluidStack(this.fluid, this.amount);
	}

	public FluidStack copyWithAmount(int amount)
	{
		return new FluidStack(this.fluid, amount);
	}
}
