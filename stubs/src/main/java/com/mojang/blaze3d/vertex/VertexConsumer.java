/*
 * Stand-in for the blaze3d interface VertexConsumer: takes vertices for drawing. It holds only the
 * members the mod calls.
 */
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer
{
	VertexConsumer addVertex(Matrix4f pose, float x, float y, float z);

	VertexConsumer setColor(int color);

	default VertexConsumer setColor(float red, float green, float blue, float alpha)
	{
		return this.setColor(((int) (alpha * 255.0F) & 0xFF) << 24 | ((int) (red * 255.0F) & 0xFF) << 16 | ((int) (green * 255.0F) & 0xFF) << 8 | ((int) (blue * 255.0F) & 0xFF));
	}

	default VertexConsumer setUv(float u, float v)
	{
		return this;
	}

	default VertexConsumer setUv2(int u, int v)
	{
		return this;
	}
}
