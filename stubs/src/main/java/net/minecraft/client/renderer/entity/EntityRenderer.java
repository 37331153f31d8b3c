/*
 * Stand-in for the Minecraft client class EntityRenderer: draws one entity type. The base draws
 * nothing (the host draws the name tag). It holds only the members the mod calls or overrides.
 */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity>
{
	protected float shadowRadius;

	protected EntityRenderer(EntityRendererProvider.Context context)
	{
	}

	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight)
	{
	}

	public abstract ResourceLocation getTextureLocation(T entity);
}
