/*
 * Stand-in for the Minecraft client class Camera: where the view is. It keeps its position and holds
 * only the members the mod calls.
 */
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera
{
	private Vec3 position = Vec3.ZERO;

	public Vec3 getPosition()
	{
		return this.position;
	}

	public void setPosition(Vec3 position)
	{
		this.position = position;
	}
}
