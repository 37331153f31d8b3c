/*
 * Stand-in for the Minecraft host class Mth. It holds only the members the mod calls.
 */
package net.minecraft.util;

public class Mth
{
	public static int floor(double value)
	{
		return (int) Math.floor(value);
	}

	public static int ceil(double value)
	{
		return (int) Math.ceil(value);
	}

	public static int clamp(int value, int min, int max)
	{
		return Math.min(Math.max(value, min), max);
	}
}
