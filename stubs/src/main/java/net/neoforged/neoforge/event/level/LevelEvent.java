/*
 * Stand-in for the NeoForge event LevelEvent: something happening in a level. It holds only the
 * members the mod calls.
 */
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;

public abstract class LevelEvent extends Event
{
	private final LevelAccessor level;

	public LevelEvent(LevelAccessor level)
	{
		this.level = level;
	}

	public LevelAccessor getLevel()
	{
		return this.level;
	}
}
