/*
 * Stand-in for the Minecraft host class Fluids: the vanilla fluids and their tick delays. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.material;

public class Fluids
{
	public static final Fluid EMPTY = new Fluid(0, false);
	public static final FlowingFluid WATER = new FlowingFluid(5);
	public static final FlowingFluid LAVA = new FlowingFluid(30);

	public static final FlowingFluid FLOWING_WATER = new FlowingFluid(5);
}
