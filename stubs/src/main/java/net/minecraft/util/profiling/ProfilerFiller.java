/*
 * Stand-in for the Minecraft host interface ProfilerFiller: timing sections. The stand-in measures
 * nothing. It holds only the members the mod calls.
 */
package net.minecraft.util.profiling;

public interface ProfilerFiller
{
	ProfilerFiller EMPTY = new ProfilerFiller()
	{
	};
}
