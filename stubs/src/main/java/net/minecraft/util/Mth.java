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

	public static float clamp(float value, float min, float max)
	{
		return value < min ? min : Math.min(value, max);
	}

	public static float lerp(float delta, float start, float end)
	{
		return start + delta * (end - start);
	}

	public static double lerp(double delta, double start, double end)
	{
		return start + delta * (end - start);
	}

	public static float frac(float value)
	{
		return value - (float) floor(value);
	}

	public static float sin(float value)
	{
		return (float) Math.sin(value);
	}

	public static boolean equal(float x, float y)
	{
		return Math.abs(y - x) < 1.0E-5F;
	}

	public static int clamp(int value, int min, int max)
	{
		return Math.min(Math.max(value, min), max);
	}

	public static double clamp(double value, double min, double max)
	{
		return value < min ? min : Math.min(value, max);
	}
}
