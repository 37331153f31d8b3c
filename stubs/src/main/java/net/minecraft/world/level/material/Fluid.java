/*
 * Stand-in for the Minecraft host class Fluid. It holds only the members the mod calls.
 */
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;
import net.minecraft.core.Holder;

public class Fluid
{
	private final int tickDelay;
	private final FluidState defaultFluidState;

	Fluid(int tickDelay, boolean source)
	{
		this.tickDelay = tickDelay;
		this.defaultFluidState = new FluidState(this, source);
	}

	public FluidState defaultFluidState()
	{
		return this.defaultFluidState;
	}

	public int getTickDelay(LevelReader level)
	{
		return this.tickDelay;
	}

	private final Holder.Reference<Fluid> builtInRegistryHolder = new Holder.Reference<>(this);

	public Holder.Reference<Fluid> builtInRegistryHolder()
	{
		return this.builtInRegistryHolder;
	}
}
