/*
 * Stand-in for the NeoForge loader event FMLCommonSetupEvent: common setup, the first lifecycle
 * step after registration. It holds only the members the mod calls.
 */
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLCommonSetupEvent extends ParallelDispatchEvent
{
	public FMLCommonSetupEvent(ModContainer container)
	{
		super(container);
	}
}
