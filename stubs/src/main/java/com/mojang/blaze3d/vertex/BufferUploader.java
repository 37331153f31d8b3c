/*
 * Stand-in for the blaze3d class BufferUploader: uploads built vertices and draws them with the
 * current shader. It draws nothing; it keeps the last mesh drawn and holds only the members the mod
 * calls.
 */
package com.mojang.blaze3d.vertex;

import javax.annotation.Nullable;

public class BufferUploader
{
	@Nullable
	private static MeshData lastDrawn;

	public static void drawWithShader(MeshData mesh)
	{
		lastDrawn = mesh;
		mesh.close();
	}

	@Nullable
	public static MeshData getLastDrawn()
	{
		return lastDrawn;
	}
}
