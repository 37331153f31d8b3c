/*
 * Stand-in for the NeoForge class FluidType: the amount of fluid a bucket holds. It holds only the
 * members the mod calls.
 */
package net.neoforged.neoforge.fluids;

public class FluidType
{
	public static final int BUCKET_VOLUME = 1000;
}
