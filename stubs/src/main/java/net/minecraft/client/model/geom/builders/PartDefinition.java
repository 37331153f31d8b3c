/*
 * Stand-in for the Minecraft client class PartDefinition: an unbaked model part with its cubes, pose
 * and named children; bake turns it into a ModelPart. It holds only the members the mod calls.
 */
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition
{
	private final List<float[]> cubes;
	private final PartPose partPose;
	private final Map<String, PartDefinition> children = new LinkedHashMap<>();

	PartDefinition(List<float[]> cubes, PartPose partPose)
	{
		this.cubes = cubes;
		this.partPose = partPose;
	}

	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose partPose)
	{
		PartDefinition child = new PartDefinition(cubes.getCubes(), partPose);
		this.children.put(name, child);
		return child;
	}

	public PartDefinition getChild(String name)
	{
		return this.children.get(name);
	}

	/**
	 * The baked part; the texture size is only used to map the cubes' faces, which the stand-in
	 * does not build.
	 */
	public ModelPart bake(int texWidth, int texHeight)
	{
		Map<String, ModelPart> baked = new LinkedHashMap<>();
		this.children.forEach((name, child) -> baked.put(name, child.bake(texWidth, texHeight)));
		ModelPart part = new ModelPart(this.cubes, baked);
		part.x = this.partPose.x();
		part.y = this.partPose.y();
		part.z = this.partPose.z();
		part.setRotation(this.partPose.xRot(), this.partPose.yRot(), this.partPose.zRot());
		return part;
	}
}
