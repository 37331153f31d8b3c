/*
 * Builds a six-cube coconut model once in the constructor and draws it as a single root part. All
 * cubes are added straight to the mesh root, so when setupAnim sets three pose fields on that root
 * they all move together. renderToBuffer forwards every render argument to the root unchanged.
 */
package dallelin.terraqueous.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

import dallelin.terraqueous.common.entity.EntityCoconut;

public class ModelCoconut extends EntityModel<EntityCoconut>
{
	public ResourceLocation coconut = ResourceLocation.fromNamespaceAndPath("terraqueous", "textures/entity/coconut.png");

	ModelPart model;

	public ModelCoconut()
	{
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition meshDefinitionRoot = meshDefinition.getRoot();

		// box0 and box1 share every cube value except the second, 0 versus 5, and both use the (0,
		// 0) pair from texOffs.
		meshDefinitionRoot.addOrReplaceChild("box0", CubeListBuilder.create().texOffs(0, 0).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 1.0F, 4.0F)
			, PartPose.ZERO
		);

		meshDefinitionRoot.addOrReplaceChild("box1", CubeListBuilder.create().texOffs(0, 0).addBox(-2.0F, 5.0F, -2.0F, 4.0F, 1.0F, 4.0F)
			, PartPose.ZERO
		);

		// box2 and box3 differ only in the third cube value, 2 versus -3; box2 to box5 all use the
		// (0, 5) pair from texOffs.
		meshDefinitionRoot.addOrReplaceChild("box2", CubeListBuilder.create().texOffs(0, 5).addBox(-2.0F, 1.0F, 2.0F, 4.0F, 4.0F, 1.0F)
			, PartPose.ZERO
		);

		meshDefinitionRoot.addOrReplaceChild("box3", CubeListBuilder.create().texOffs(0, 5).addBox(-2.0F, 1.0F, -3.0F, 4.0F, 4.0F, 1.0F)
			, PartPose.ZERO
		);

		// box4 and box5 repeat the box2 and box3 cubes but take the pose built from (0, 1.570796,
		// 0) instead of ZERO; 1.570796 is about π/2.
		meshDefinitionRoot.addOrReplaceChild("box4", CubeListBuilder.create().texOffs(0, 5).addBox(-2.0F, 1.0F, 2.0F, 4.0F, 4.0F, 1.0F)
			, PartPose.rotation(0.0F, 1.570796F, 0.0F)
		);

		meshDefinitionRoot.addOrReplaceChild("box5", CubeListBuilder.create().texOffs(0, 5).addBox(-2.0F, 1.0F, -3.0F, 4.0F, 4.0F, 1.0F)
			, PartPose.rotation(0.0F, 1.570796F, 0.0F)
		);

		// Only the baked root is kept; the mesh and part definitions are dropped once the
		// constructor ends.
		this.model = meshDefinitionRoot.bake(16, 16);
	}

	@Override
	public void renderToBuffer(PoseStack matrixStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color)
	{
		model.render(matrixStack, buffer, packedLight, packedOverlay, color);
	}

	@Override
	public void setupAnim(EntityCoconut entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
	{
		// Runs on every call: the first and third fields are reset to zero and the middle one
		// takes limbSwing directly, so the pose follows only that argument and the other four are
		// ignored.
		model.xRot = 0.0F;
		model.yRot = limbSwing;
		model.zRot = 0.0F;
	}
}
