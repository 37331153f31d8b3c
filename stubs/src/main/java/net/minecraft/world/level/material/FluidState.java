/*
 * Stand-in for the Minecraft host class FluidState: a fluid and whether it is a source. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.material;

public record FluidState(Fluid getType, boolean isSource)
{
	public boolean isEmpty()
	{
		return this.getType == Fluids.EMPTY;
	}
}
