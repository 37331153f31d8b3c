/*
 * Stand-in for the blaze3d class Tesselator: hands out buffer builders. It holds only the members
 * the mod calls.
 */
package com.mojang.blaze3d.vertex;

public class Tesselator
{
	private static final Tesselator INSTANCE = new Tesselator();

	public static Tesselator getInstance()
	{
		return INSTANCE;
	}

	public BufferBuilder begin(VertexFormat.Mode mode, VertexFormat format)
	{
		return new BufferBuilder(mode, format);
	}
}
