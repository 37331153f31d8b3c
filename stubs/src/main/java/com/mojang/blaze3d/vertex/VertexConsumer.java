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
}
