/*
 * Stand-in for the Minecraft host class FlowingFluid: a fluid with a source state. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid
{
	FlowingFluid(int tickDelay)
	{
		super(tickDelay, true);
	}

	/**
	 * The falling flag of the host's fluid states is not kept.
	 */
	public FluidState getSource(boolean falling)
	{
		return this.defaultFluidState();
	}
}
