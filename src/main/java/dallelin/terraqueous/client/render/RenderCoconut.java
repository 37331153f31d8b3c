/*
 * Supplies the renderer for coconut entities. A shared provider instance creates a renderer for
 * each context, and that renderer draws one ModelCoconut scaled by the entity's size. The model's
 * coconut field serves both as the render-type texture and as the reported texture location.
 */
package dallelin.terraqueous.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import dallelin.terraqueous.client.model.ModelCoconut;
import dallelin.terraqueous.common.entity.EntityCoconut;

public class RenderCoconut implements EntityRendererProvider<EntityCoconut>
{
	/**
	 * A static, non-final instance that can be handed wherever an entity renderer provider is
	 * expected.
	 */
	public static RenderCoconut INSTANCE = new RenderCoconut();

	@Override
	public EntityRenderer<EntityCoconut> create(EntityRendererProvider.Context context) { return new CoconutRenderer(context); }

	public static class CoconutRenderer extends EntityRenderer<EntityCoconut>
	{
		/**
		 * Constructed directly rather than baked from the context, and shared by every coconut
		 * this renderer draws.
		 */
		private final ModelCoconut modelCoconut = new ModelCoconut();

		public CoconutRenderer(EntityRendererProvider.Context context) { super(context); }

		@Override
		public void render(EntityCoconut entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight)
		{
			matrixStack.pushPose();
			// A uniform scale from the entity's size field, applied inside the push/pop so it does
			// not carry into later renders.
			matrixStack.scale(entity.size, entity.size, entity.size);
			VertexConsumer vertexConsumer = buffer.getBuffer(this.modelCoconut.renderType(this.modelCoconut.coconut));
			// Passes the entity's current Y rotation as the second setupAnim argument; every other
			// animation input is zero.
			this.modelCoconut.setupAnim(entity, entity.getYRot(), 0.0F, 0.0F, 0.0F, 0.0F);
			// -1 is the packed colour argument, which means opaque white and leaves the texture
			// untinted.
			this.modelCoconut.renderToBuffer(matrixStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, -1);
			matrixStack.popPose();
		}

		@Override
		public ResourceLocation getTextureLocation(EntityCoconut entity) { return this.modelCoconut.coconut; }
	}
}
