/*
 * Stand-in for the NeoForge loader event FMLClientSetupEvent: the client's setup, posted after
 * common setup on the physical client. It holds only the members the mod calls.
 */
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLClientSetupEvent extends ParallelDispatchEvent
{
	public FMLClientSetupEvent(ModContainer container)
	{
		super(container);
	}
}
