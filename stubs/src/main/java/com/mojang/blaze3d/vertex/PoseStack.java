/*
 * Stand-in for the blaze3d class PoseStack: a stack of transformation matrices. It keeps the
 * matrices it is given and holds only the members the mod calls.
 */
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack
{
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack()
	{
		this.poses.push(new Pose(new Matrix4f()));
	}

	public void pushPose()
	{
		this.poses.push(new Pose(new Matrix4f(this.last().pose())));
	}

	public void popPose()
	{
		this.poses.pop();
	}

	public Pose last()
	{
		return this.poses.peek();
	}

	public void translate(double x, double y, double z)
	{
		this.translate((float) x, (float) y, (float) z);
	}

	public void translate(float x, float y, float z)
	{
		this.last().pose().translate(x, y, z);
	}

	public void scale(float x, float y, float z)
	{
		this.last().pose().scale(x, y, z);
	}

	public static final class Pose
	{
		private final Matrix4f pose;

		Pose(Matrix4f pose)
		{
			this.pose = pose;
		}

		public Matrix4f pose()
		{
			return this.pose;
		}
	}

	public void mulPose(org.joml.Quaternionf quaternion)
	{
		this.last().pose().rotate(quaternion);
	}
}
