/*
 * Stand-in for the blaze3d class RenderSystem: the render state switches. It keeps the blend
 * switch, whether the default blend function is set and the shader colour, and holds only the
 * members the mod calls.
 */
package com.mojang.blaze3d.systems;

public final class RenderSystem
{
	private static boolean blend;
	private static boolean defaultBlendFunc;
	private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};

	private RenderSystem()
	{
	}

	public static void enableBlend()
	{
		blend = true;
	}

	public static void disableBlend()
	{
		blend = false;
	}

	public static boolean isBlendEnabled()
	{
		return blend;
	}

	public static void defaultBlendFunc()
	{
		defaultBlendFunc = true;
	}

	public static boolean isDefaultBlendFunc()
	{
		return defaultBlendFunc;
	}

	public static void setShaderColor(float red, float green, float blue, float alpha)
	{
		shaderColor[0] = red;
		shaderColor[1] = green;
		shaderColor[2] = blue;
		shaderColor[3] = alpha;
	}

	public static float[] getShaderColor()
	{
		return shaderColor.clone();
	}
}
