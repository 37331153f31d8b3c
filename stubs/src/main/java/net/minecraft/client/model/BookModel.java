/*
 * Stand-in for the Minecraft client class BookModel: the enchanting table book. Its layer has the
 * host's part names, without their cubes; setupAnim keeps the state it is given. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;

public class BookModel extends Model
{
	private final ModelPart root;
	/**
	 * Time, right page flip, left page flip and openness from the last setupAnim.
	 */
	private final float[] state = new float[4];

	public BookModel(ModelPart root)
	{
		super(RenderType::entitySolid);
		this.root = root;
	}

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();

		for (String name : new String[] { "left_lid", "right_lid", "seam", "left_pages", "right_pages", "flip_page1", "flip_page2" })
		{
			root.addOrReplaceChild(name, CubeListBuilder.create(), PartPose.ZERO);
		}

		return LayerDefinition.create(mesh, 64, 32);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color)
	{
		this.root.render(poseStack, buffer, packedLight, packedOverlay, color);
	}

	public void setupAnim(float time, float rightPageFlip, float leftPageFlip, float bookOpen)
	{
		this.state[0] = time;
		this.state[1] = rightPageFlip;
		this.state[2] = leftPageFlip;
		this.state[3] = bookOpen;
	}

	public float[] getState()
	{
		return this.state.clone();
	}
}
