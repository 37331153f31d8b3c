/*
 * Stand-in for the Minecraft host class SoundEvent: a sound's id. It holds only the members the
 * mod calls.
 */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent
{
	private final ResourceLocation location;

	private SoundEvent(ResourceLocation location)
	{
		this.location = location;
	}

	public static SoundEvent createVariableRangeEvent(ResourceLocation location)
	{
		return new SoundEvent(location);
	}

	public ResourceLocation getLocation()
	{
		return this.location;
	}
}
