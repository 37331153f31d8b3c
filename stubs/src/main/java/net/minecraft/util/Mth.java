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

	public static float clamp(float value, float min, float max)
	{
		return value < min ? min : Math.min(value, max);
	}

	public static double clamp(double value, double min, double max)
	{
		return value < min ? min : Math.min(value, max);
	}

	public static float sin(float value)
	{
		return (float) Math.sin(value);
	}

	public static float cos(float value)
	{
		return (float) Math.cos(value);
	}
}
