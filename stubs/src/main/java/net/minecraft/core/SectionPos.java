/*
 * Stand-in for the Minecraft host class SectionPos: 16-block chunk section coordinates. It holds
 * only the members the mod calls.
 */
package net.minecraft.core;

public class SectionPos
{
	public static int sectionRelative(int blockCoord)
	{
		return blockCoord & 15;
	}

	public static int blockToSectionCoord(int blockCoord)
	{
		return blockCoord >> 4;
	}

	public static int sectionToBlockCoord(int sectionCoord)
	{
		return sectionCoord << 4;
	}
}
