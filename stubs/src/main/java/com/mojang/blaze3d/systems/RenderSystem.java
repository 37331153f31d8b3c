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

	/**
	 * Only sets a flag here and leaves the stored blend factors as they were. The real call resets
	 * the blend function through OpenGL.
	 */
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

	private static final org.joml.Matrix4fStack modelViewStack = new org.joml.Matrix4fStack(16);
	private static final java.util.Map<Integer, net.minecraft.resources.ResourceLocation> shaderTextures = new java.util.HashMap<>();
	private static boolean depthMask = true;
	private static boolean cull = true;
	private static boolean depthTest = true;
	private static final int[] blendFunc = {770, 771};

	public static org.joml.Matrix4fStack getModelViewStack()
	{
		return modelViewStack;
	}

	public static void setShaderTexture(int unit, net.minecraft.resources.ResourceLocation texture)
	{
		shaderTextures.put(unit, texture);
	}

	public static net.minecraft.resources.ResourceLocation getShaderTexture(int unit)
	{
		return shaderTextures.get(unit);
	}

	public static void depthMask(boolean flag)
	{
		depthMask = flag;
	}

	public static void enableCull()
	{
		cull = true;
	}

	public static void disableCull()
	{
		cull = false;
	}

	public static void enableDepthTest()
	{
		depthTest = true;
	}

	public static void disableDepthTest()
	{
		depthTest = false;
	}

	public static boolean isDepthTestEnabled()
	{
		return depthTest;
	}

	public static void blendFunc(int sourceFactor, int destFactor)
	{
		blendFunc[0] = sourceFactor;
		blendFunc[1] = destFactor;
		defaultBlendFunc = false;
	}

	public static int[] getBlendFunc()
	{
		return blendFunc.clone();
	}
}
