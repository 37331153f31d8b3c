/*
 * Checks that ModelEnderBook keeps the four values given to setBookState in order, and that it
 * uses the solid entity render type for a given texture. It then renders once into a fresh buffer
 * source, which passes as long as no exception is thrown.
 */
package dallelin.terraqueous.client.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class ModelEnderBookTest
{
	@Test
	void theBookIsPosedAsToldAndDrawnSolidWithTheTextureGiven()
	{
		ModelEnderBook book = new ModelEnderBook();
		book.setBookState(12.5F, 0.9F, 0.1F, 1.0F);
		assertArrayEquals(new float[] { 12.5F, 0.9F, 0.1F, 1.0F }, book.getState());

		ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("terraqueous", "textures/entity/enderbook.png");
		assertEquals(RenderType.entitySolid(texture), book.renderType(texture));
		// 15728880 is the packed light value for full block and sky light.
		book.render(new PoseStack(), new MultiBufferSource.BufferSource().getBuffer(book.renderType(texture)), 15728880, OverlayTexture.NO_OVERLAY);
	}
}
