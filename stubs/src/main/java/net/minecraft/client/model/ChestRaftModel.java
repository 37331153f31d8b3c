/*
 * Stand-in for the Minecraft client class ChestRaftModel: the raft with a chest model. Its layer
 * has the host's part names, without their cubes. It holds only the members the mod calls.
 */
package net.minecraft.client.model;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.vehicle.Boat;

/**
 * Bakes the chest raft layer at 128 by 128 and lists all six parts for drawing; there is no water
 * patch.
 */
public class ChestRaftModel extends RaftModel
{
	private final ModelPart root;

	public ChestRaftModel(ModelPart root)
	{
		super(root);
		this.root = root;
	}

	public static LayerDefinition createBodyModel()
	{
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("bottom", CubeListBuilder.create(), PartPose.ZERO);
		root.addOrReplaceChild("chest_bottom", CubeListBuilder.create(), PartPose.ZERO);
		root.addOrReplaceChild("chest_lid", CubeListBuilder.create(), PartPose.ZERO);
		root.addOrReplaceChild("chest_lock", CubeListBuilder.create(), PartPose.ZERO);
		root.addOrReplaceChild("left_paddle", CubeListBuilder.create(), PartPose.ZERO);
		root.addOrReplaceChild("right_paddle", CubeListBuilder.create(), PartPose.ZERO);
		return LayerDefinition.create(mesh, 128, 128);
	}

	public ModelPart root()
	{
		return this.root;
	}

	/**
	 * Paddles stay unposed, unlike Minecraft, which rotates them.
	 */
	@Override
	public void setupAnim(Boat boat, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
	{
	}

	@Override
	public ImmutableList<ModelPart> parts()
	{
		ImmutableList.Builder<ModelPart> parts = ImmutableList.builder();
		for (String name : new String[] { "bottom", "chest_bottom", "chest_lid", "chest_lock", "left_paddle", "right_paddle" }) parts.add(this.root.getChild(name));
		return parts.build();
	}
}
