/*
 * Stand-in for the Minecraft client class LayerDefinition: a mesh with its texture size, from which
 * a model layer is baked. It keeps both and holds only the members the mod calls.
 */
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition
{
	private final MeshDefinition mesh;
	private final int texWidth;
	private final int texHeight;

	private LayerDefinition(MeshDefinition mesh, int texWidth, int texHeight)
	{
		this.mesh = mesh;
		this.texWidth = texWidth;
		this.texHeight = texHeight;
	}

	public static LayerDefinition create(MeshDefinition mesh, int texWidth, int texHeight)
	{
		return new LayerDefinition(mesh, texWidth, texHeight);
	}

	public ModelPart bakeRoot()
	{
		return this.mesh.getRoot().bake(this.texWidth, this.texHeight);
	}
}
