/*
 * Stand-in for the Minecraft client interface ModelState: the rotation a model is baked with and
 * whether its textures stay locked to the world. It holds only the members the mod calls or
 * overrides.
 */
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

public interface ModelState
{
	default Transformation getRotation()
	{
		return Transformation.identity();
	}

	default boolean isUvLocked()
	{
		return false;
	}
}
