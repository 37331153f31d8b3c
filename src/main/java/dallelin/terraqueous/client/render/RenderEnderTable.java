/*
 * Draws a floating, turning book above each ender table tile entity. It reads its animation state
 * from the tile entity and blends between previous and current values by partialTicks.
 */
package dallelin.terraqueous.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import dallelin.terraqueous.client.model.ModelEnderBook;
import dallelin.terraqueous.common.tileentity.TileEntityEnderTable;

public class RenderEnderTable implements BlockEntityRenderer<TileEntityEnderTable>
{
	public static final ResourceLocation textureBook = ResourceLocation.fromNamespaceAndPath("terraqueous", "textures/entity/enderbook.png");
	/**
	 * Built on first use, on the render thread, and shared with the ender table screen.
	 */
	private static ModelEnderBook modelBook;
	
	public static ModelEnderBook getModelBook()
	{
		if (modelBook == null) modelBook = new ModelEnderBook();
		return modelBook;
	}
	
	@Override
	public void render(TileEntityEnderTable te, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		matrixStack.pushPose();
		matrixStack.translate(0.5F, 0.75F, 0.5F);
		float ticks = te.time + partialTicks;
		// The book bobs 0.1 above the base offset, plus a sine of ticks times 0.1 scaled to plus
		// or minus 0.01.
		matrixStack.translate(0.0F, 0.1F + Mth.sin(ticks * 0.1F) * 0.01F, 0.0F);
		// The turn still to make is wrapped into the range -pi to pi, so the book turns the short
		// way; a gap of 3pi/2 becomes -pi/2.
		float rotationDelta = te.rot - te.oRot;
		
		while(rotationDelta >= (float) Math.PI) rotationDelta -= (float) Math.PI * 2F;
		
		while(rotationDelta < -(float) Math.PI) rotationDelta += (float) Math.PI * 2F;
		
		float rotation = te.oRot + rotationDelta * partialTicks;
		// The angles are in radians, while rotationDegrees takes degrees.
		matrixStack.mulPose(Axis.YP.rotationDegrees(-rotation * 180F / (float) Math.PI));
		matrixStack.mulPose(Axis.ZP.rotationDegrees(80.0F));
		float rightFlip = Mth.lerp(partialTicks, te.oFlip, te.flip) + 0.25F;
		float leftFlip = Mth.lerp(partialTicks, te.oFlip, te.flip) + 0.75F;
		// Each page keeps its fractional part, stretched by 1.6 and shifted by -0.3, then clamped
		// to 0..1. A blended flip of 0.5 gives pages of 0.9 and 0.1.
		rightFlip = (rightFlip - (float) Mth.floor(rightFlip)) * 1.6F - 0.3F;
		leftFlip = (leftFlip - (float) Mth.floor(leftFlip)) * 1.6F - 0.3F;
		rightFlip = Mth.clamp(rightFlip, 0.0F, 1.0F);
		leftFlip = Mth.clamp(leftFlip, 0.0F, 1.0F);
		float open = Mth.lerp(partialTicks, te.oOpen, te.open);
		ModelEnderBook book = getModelBook();
		book.setBookState(ticks, rightFlip, leftFlip, open);
		VertexConsumer vertexBuilder = buffer.getBuffer(book.renderType(textureBook));
		book.render(matrixStack, vertexBuilder, combinedLight, combinedOverlay);
		matrixStack.popPose();
	}
}
