/*
 * Stand-in for the blaze3d class MeshData: the vertices a BufferBuilder built. It keeps their count,
 * mode and format and holds only the members the mod calls.
 */
package com.mojang.blaze3d.vertex;

public class MeshData implements AutoCloseable
{
	private final VertexFormat format;
	private final VertexFormat.Mode mode;
	private final int vertexCount;

	public MeshData(VertexFormat format, VertexFormat.Mode mode, int vertexCount)
	{
		this.format = format;
		this.mode = mode;
		this.vertexCount = vertexCount;
	}

	public VertexFormat format()
	{
		return this.format;
	}

	public VertexFormat.Mode mode()
	{
		return this.mode;
	}

	public int vertexCount()
	{
		return this.vertexCount;
	}

	@Override
	public void close()
	{
	}
}
