/*
 * Stand-in for the Mojang class Transformation: a model transformation as a matrix. It keeps the
 * matrix it is given and holds only the members the mod calls.
 */
package com.mojang.math;

import org.joml.Matrix4f;

public final class Transformation
{
	private static final Transformation IDENTITY = new Transformation(new Matrix4f());

	private final Matrix4f matrix;

	public Transformation(Matrix4f matrix)
	{
		this.matrix = matrix == null ? new Matrix4f() : new Matrix4f(matrix);
	}

	public static Transformation identity()
	{
		return IDENTITY;
	}

	public Matrix4f getMatrix()
	{
		return new Matrix4f(this.matrix);
	}
}
