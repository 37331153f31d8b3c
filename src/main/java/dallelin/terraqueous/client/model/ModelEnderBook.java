package dallelin.terraqueous.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.BookModel;

/**
 * The book of the ender table: the vanilla book shape, baked once from its layer definition so
 * that it needs no model set, and drawn with the ender book texture by its callers.
 */
public class ModelEnderBook extends BookModel
{
	public ModelEnderBook()
	{
		super(BookModel.createBodyLayer().bakeRoot());
	}

	/**
	 * @param time: Ticks the book has been animated, with the partial tick added
	 * @param rightFlip: How far the right page is turned, 0 to 1
	 * @param leftFlip: How far the left page is turned, 0 to 1
	 * @param open: How far the book is open, 0 (closed) to 1 (open)
	 */
	public void setBookState(float time, float rightFlip, float leftFlip, float open)
	{
		this.setupAnim(time, rightFlip, leftFlip, open);
	}

	/**
	 * Draws the book untinted.
	 */
	public void render(PoseStack matrixStack, VertexConsumer buffer, int packedLight, int packedOverlay)
	{
		this.renderToBuffer(matrixStack, buffer, packedLight, packedOverlay, -1);
	}
}
