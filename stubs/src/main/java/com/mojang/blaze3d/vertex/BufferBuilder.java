/*
 * Stand-in for the blaze3d class BufferBuilder: collects vertices of one mode and format. It counts
 * the vertices added and builds them into a MeshData; the vertex data itself is not kept. It holds
 * only the members the mod calls.
 */
package com.mojang.blaze3d.vertex;

import javax.annotation.Nullable;

import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer
{
	private final VertexFormat.Mode mode;
	private final VertexFormat format;
	private int vertices;
	private boolean building = true;

	public BufferBuilder(VertexFormat.Mode mode, VertexFormat format)
	{
		this.mode = mode;
		this.format = format;
	}

	@Override
	public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z)
	{
		if (!this.building) throw new IllegalStateException("Not building!");
		++this.vertices;
		return this;
	}

	@Override
	public VertexConsumer setColor(int color)
	{
		return this;
	}

	/**
	 * The built vertices, or null when none were added.
	 */
	@Nullable
	public MeshData build()
	{
		if (!this.building) throw new IllegalStateException("Not building!");
		this.building = false;
		return this.vertices == 0 ? null : new MeshData(this.format, this.mode, this.vertices);
	}

	public MeshData buildOrThrow()
	{
		MeshData mesh = this.build();
		if (mesh == null) throw new IllegalStateException("BufferBuilder was empty");
		return mesh;
	}
}
