/*
 * Stand-in for the NeoForge class NeoForge: the game-wide event bus, apart from each mod's own
 * bus. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge
{
	public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
