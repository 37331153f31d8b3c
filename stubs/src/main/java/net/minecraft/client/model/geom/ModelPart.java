/*
 * Stand-in for the Minecraft client class ModelPart: a baked part of a model with its cubes (kept as
 * their boxes) and named children, its pose fields and visibility. Rendering draws nothing. It
 * holds only the members the mod calls.
 */
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart
{
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;
	public boolean visible = true;
	private final List<float[]> cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(List<float[]> cubes, Map<String, ModelPart> children)
	{
		this.cubes = cubes;
		this.children = children;
	}

	public boolean hasChild(String name)
	{
		return this.children.containsKey(name);
	}

	public ModelPart getChild(String name)
	{
		ModelPart part = this.children.get(name);
		if (part == null) throw new NoSuchElementException("Can't find part " + name);
		return part;
	}

	public List<float[]> getCubes()
	{
		return this.cubes;
	}

	public void setRotation(float xRot, float yRot, float zRot)
	{
		this.xRot = xRot;
		this.yRot = yRot;
		this.zRot = zRot;
	}

	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay)
	{
		this.render(poseStack, buffer, packedLight, packedOverlay, -1);
	}

	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color)
	{
	}
}
