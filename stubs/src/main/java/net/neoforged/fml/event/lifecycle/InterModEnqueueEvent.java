/*
 * Stand-in for the NeoForge loader event InterModEnqueueEvent: the step in which mods send
 * messages to other mods. It holds only the members the mod calls.
 */
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class InterModEnqueueEvent extends ParallelDispatchEvent
{
	public InterModEnqueueEvent(ModContainer container)
	{
		super(container);
	}
}
