/*
 * Draws the mod's boats and chest boats, using a texture and a baked model for each boat variant,
 * both prepared once in the constructor. Each renderer instance handles either plain or chest
 * boats, as set by the constructor flag, and getModelWithLocation maps a boat entity to its
 * variant's pair. render applies the boat's yaw, damage shake and bubble-column tilt to the pose
 * stack, then draws the model. For hulls with a water patch it also fills the water mask.
 */
package dallelin.terraqueous.client.render;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ChestRaftModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.RaftModel;
import net.minecraft.client.model.WaterPatchModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.vehicle.Boat;

import org.joml.Quaternionf;

import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.entity.EntityBoat;
import dallelin.terraqueous.common.entity.EntityChestBoat;
import dallelin.terraqueous.common.entity.EnumBoatVariant;

public class RenderBoat extends EntityRenderer<Boat>
{
	/**
	 * Immutable map with one entry per EnumBoatVariant value, holding the texture location and the
	 * model built for that variant.
	 */
	private final Map<EnumBoatVariant, Pair<ResourceLocation, ListModel<Boat>>> texturesAndModels;

	public RenderBoat(EntityRendererProvider.Context context, boolean isChestBoat)
	{
		super(context);
		// For a variant whose getName() is "n", the texture is
		// terraqueous:textures/entity/boat/n.png, or terraqueous:textures/entity/chest_boat/n.png
		// when isChestBoat is set.
		this.texturesAndModels = Stream.of(EnumBoatVariant.values()).collect(ImmutableMap.toImmutableMap(variant -> variant, variant ->
		{
			return Pair.of(ResourceLocation.parse(String.format("%s:textures/entity/%s/%s.png", "terraqueous", (isChestBoat ? "chest_boat" : "boat"),
					variant.getName())), this.getModel(context, variant, isChestBoat));
		}));
	}

	private ListModel<Boat> getModel(EntityRendererProvider.Context context, EnumBoatVariant variant, boolean isChestBoat)
	{
		// Bakes the layer keyed by createBoatModelName, so that layer must already be known to the
		// context for this variant and chest flag.
		ModelPart modelpart = context.bakeLayer(createBoatModelName(variant, isChestBoat));
		// Rafts and ordinary hulls use different vanilla model classes, each in a chest and a
		// non-chest form, which gives four possible models.
		return variant.isRaft() ? (isChestBoat ? new ChestRaftModel(modelpart) : new RaftModel(modelpart)) : (isChestBoat ? new ChestBoatModel(modelpart) : new BoatModel(modelpart));
	}

	public static ModelLayerLocation createBoatModelName(EnumBoatVariant boatType, boolean hasChest)
	{
		// The layer is boat/<variant> or chest_boat/<variant> in the mod namespace, with the layer
		// name "main". getModel bakes from the same key.
		return new ModelLayerLocation(Terraqueous.RESOURCE.apply((hasChest ? "chest_boat/" : "boat/") + boatType.getName()), "main");
	}

	@Override
	public void render(Boat boat, float yaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight)
	{
		Pair<ResourceLocation, ListModel<Boat>> pair = this.getModelWithLocation(boat);

		// A boat that is neither an EntityBoat nor an EntityChestBoat yields null here and goes
		// straight to the base render.
		if (pair != null)
		{
			matrixStack.pushPose();
			// Raises the model 0.375 blocks, then rotates it by 180 − yaw degrees about the
			// vertical axis.
			matrixStack.translate(0.0F, 0.375F, 0.0F);
			matrixStack.mulPose(Axis.YP.rotationDegrees(180.0F - yaw));
			// Both values count down by the partial tick. Strength is clamped at zero so the shake
			// never reverses sign as damage runs out.
			float wobbleTicks = (float) boat.getHurtTime() - partialTicks;
			float wobbleStrength = boat.getDamage() - partialTicks;

			if (wobbleStrength < 0.0F) wobbleStrength = 0.0F;

			// shake while hurt, tilt while in a bubble column
			if (wobbleTicks > 0.0F) matrixStack.mulPose(Axis.XP.rotationDegrees(Mth.sin(wobbleTicks) * wobbleTicks * wobbleStrength / 10.0F * (float) boat.getHurtDir()));
			// The bubble angle is in degrees and is converted to radians for the quaternion. The
			// tilt is skipped when the angle is effectively zero.
			if (!Mth.equal(boat.getBubbleAngle(partialTicks), 0.0F)) matrixStack.mulPose(new Quaternionf().setAngleAxis(boat.getBubbleAngle(partialTicks) * ((float) Math.PI / 180F), 1.0F, 0.0F, 1.0F));

			ListModel<Boat> model = pair.getSecond();
			// Flips X and Y and adds a further 90 degree turn, after the tilts and before the
			// model is set up and drawn.
			matrixStack.scale(-1.0F, -1.0F, 1.0F);
			matrixStack.mulPose(Axis.YP.rotationDegrees(90.0F));
			model.setupAnim(boat, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F);
			VertexConsumer vertexConsumer = buffer.getBuffer(model.renderType(pair.getFirst()));
			model.renderToBuffer(matrixStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, -1);

			// Only a model that implements WaterPatchModel, on a boat above water, draws its water
			// patch into the water mask, which keeps water from showing inside the hull.
			if (!boat.isUnderWater() && model instanceof WaterPatchModel patch)
			{
				vertexConsumer = buffer.getBuffer(RenderType.waterMask());
				patch.waterPatch().render(matrixStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
			}

			// Pops the pose pushed above, so the base render, which may draw the name tag, runs
			// with the stack it was given.
			matrixStack.popPose();
		}

		super.render(boat, yaw, partialTicks, matrixStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation getTextureLocation(Boat boat)
	{
		return this.getModelWithLocation(boat).getFirst();
	}

	/**
	 * Both mod boat types expose getBoatVariant(), which serves as the map key. Any other Boat
	 * gives null.
	 */
	public Pair<ResourceLocation, ListModel<Boat>> getModelWithLocation(Boat boat)
	{
		if (boat instanceof EntityBoat newBoat)
			return this.texturesAndModels.get(newBoat.getBoatVariant());
		else if (boat instanceof EntityChestBoat newBoat)
			return this.texturesAndModels.get(newBoat.getBoatVariant());
		else
			return null;
	}
}
