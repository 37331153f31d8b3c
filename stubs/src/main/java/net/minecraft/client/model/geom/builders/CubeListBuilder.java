/*
 * Stand-in for the Minecraft client class CubeListBuilder: the cubes of a part definition. It keeps
 * each box (texture offset, origin and size) and holds only the members the mod calls.
 */
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder
{
	private final List<float[]> cubes = new ArrayList<>();
	private int xTexOffs;
	private int yTexOffs;

	public static CubeListBuilder create()
	{
		return new CubeListBuilder();
	}

	public CubeListBuilder texOffs(int xTexOffs, int yTexOffs)
	{
		this.xTexOffs = xTexOffs;
		this.yTexOffs = yTexOffs;
		return this;
	}

	public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ)
	{
		this.cubes.add(new float[] { this.xTexOffs, this.yTexOffs, originX, originY, originZ, dimensionX, dimensionY, dimensionZ });
		return this;
	}

	public List<float[]> getCubes()
	{
		return List.copyOf(this.cubes);
	}
}
