/*
 * Stand-in for the Minecraft client class Model: a model drawn with a render type made from its
 * texture. It keeps the render type function and holds only the members the mod calls or overrides.
 */
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model
{
	protected final Function<ResourceLocation, RenderType> renderType;

	public Model(Function<ResourceLocation, RenderType> renderType)
	{
		this.renderType = renderType;
	}

	public final RenderType renderType(ResourceLocation location)
	{
		return this.renderType.apply(location);
	}

	public abstract void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color);

	public final void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay)
	{
		this.renderToBuffer(poseStack, buffer, packedLight, packedOverlay, -1);
	}
}
