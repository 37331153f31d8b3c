/*
 * Stand-in for the NeoForge loader class FMLEnvironment: the physical side of this run. The host
 * sets it before the mod loads (the loader's field is final); it starts as the client. It holds
 * only the members the mod calls.
 */
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment
{
	public static Dist dist = Dist.CLIENT;
}
