/*
 * Builds a six-cube coconut model once in the constructor and draws it as a single root part. All
 * cubes are added straight to the mesh root, so when m_6973_ sets three pose fields on that root
 * they all move together. m_7695_ forwards every render argument to the root unchanged.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.terraqueous.common.entity.EntityCoconut;

@OnlyIn(Dist.CLIENT)
public class ModelCoconut extends EntityModel<EntityCoconut>
{
	public ResourceLocation coconut = new ResourceLocation("terraqueous", "textures/entity/coconut.png");

	ModelPart model;

	public ModelCoconut()
	{
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition meshDefinitionRoot = meshDefinition.m_171576_();

		// box0 and box1 share every cube value except the second, 0 versus 5, and both use the (0,
		// 0) pair from m_171514_.
		meshDefinitionRoot.m_171599_("box0", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 1.0F, 4.0F)
			, PartPose.f_171404_
		);

		meshDefinitionRoot.m_171599_("box1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-2.0F, 5.0F, -2.0F, 4.0F, 1.0F, 4.0F)
			, PartPose.f_171404_
		);

		// box2 and box3 differ only in the third cube value, 2 versus -3; box2 to box5 all use the
		// (0, 5) pair from m_171514_.
		meshDefinitionRoot.m_171599_("box2", CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(-2.0F, 1.0F, 2.0F, 4.0F, 4.0F, 1.0F)
			, PartPose.f_171404_
		);

		meshDefinitionRoot.m_171599_("box3", CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(-2.0F, 1.0F, -3.0F, 4.0F, 4.0F, 1.0F)
			, PartPose.f_171404_
		);

		// box4 and box5 repeat the box2 and box3 cubes but take the pose built from (0, 1.570796,
		// 0) instead of f_171404_; 1.570796 is about π/2.
		meshDefinitionRoot.m_171599_("box4", CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(-2.0F, 1.0F, 2.0F, 4.0F, 4.0F, 1.0F)
			, PartPose.m_171430_(0.0F, 1.570796F, 0.0F)
		);

		meshDefinitionRoot.m_171599_("box5", CubeListBuilder.m_171558_().m_171514_(0, 5).m_171481_(-2.0F, 1.0F, -3.0F, 4.0F, 4.0F, 1.0F)
			, PartPose.m_171430_(0.0F, 1.570796F, 0.0F)
		);

		// Only the baked root is kept; the mesh and part definitions are dropped once the
		// constructor ends.
		this.model = meshDefinitionRoot.m_171583_(16, 16);
	}

	@Override
	public void m_7695_(PoseStack matrixStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
	{
		model.m_104306_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(EntityCoconut entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
	{
		// Runs on every call: the first and third fields are reset to zero and the middle one
		// takes limbSwing directly, so the pose follows only that argument and the other four are
		// ignored.
		model.f_104203_ = 0.0F;
		model.f_104204_ = limbSwing;
		model.f_104205_ = 0.0F;
	}
}
