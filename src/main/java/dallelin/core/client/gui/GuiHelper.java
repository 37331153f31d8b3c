package dallelin.core.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Screen drawing helpers. Textures are read as 256 by 256 sheets unless a size is given, and
 * everything is drawn at the depth zLevel.
 */
public final class GuiHelper
{
	private static final int SHEET_SIZE = 256;

	/**
	 * The depth the helpers draw at. A screen may raise it while drawing so that later parts are in
	 * front; it is shared, so a screen that changes it sets it back.
	 */
	public static float zLevel = 0.0F;

	private GuiHelper()
	{
	}

	/**
	 * Draws the width by height region at u, v of the texture at x, y; fractional positions are
	 * kept.
	 */
	public static void drawTexture(GuiGraphics graphics, double x, double y, int u, int v, int width, int height, ResourceLocation texture)
	{
		PoseStack pose = graphics.pose();
		pose.pushPose();
		pose.translate(x, y, zLevel);
		graphics.blit(texture, 0, 0, u, v, width, height);
		pose.popPose();
	}

	public static void drawTextureScaled(GuiGraphics graphics, double x, double y, int u, int v, int width, int height, double scale, ResourceLocation texture)
	{
		drawTextureScaled(graphics, x, y, u, v, width, height, scale, SHEET_SIZE, SHEET_SIZE, texture);
	}

	/**
	 * Draws the width by height region at u, v of a texture of the given size, scaled about its
	 * top left corner at x, y: it covers width * scale by height * scale on screen.
	 */
	public static void drawTextureScaled(GuiGraphics graphics, double x, double y, int u, int v, int width, int height, double scale, int textureWidth, int textureHeight, ResourceLocation texture)
	{
		PoseStack pose = graphics.pose();
		pose.pushPose();
		pose.translate(x, y, zLevel);
		pose.scale((float) scale, (float) scale, 1.0F);
		graphics.blit(texture, 0, 0, width, height, u, v, width, height, textureWidth, textureHeight);
		pose.popPose();
	}

	/**
	 * Draws the region flipped left to right: a negative region width reads the texture from its
	 * right edge back.
	 */
	public static void drawTextureMirrored(GuiGraphics graphics, int x, int y, int u, int v, int width, int height, ResourceLocation texture)
	{
		drawFlipped(graphics, x, y, u + width, v, width, height, -width, height, texture);
	}

	/**
	 * Draws the region turned half a turn, flipped both left to right and top to bottom. For
	 * example a top border drawn inverted serves as the bottom border.
	 */
	public static void drawTextureInverted(GuiGraphics graphics, int x, int y, int u, int v, int width, int height, ResourceLocation texture)
	{
		drawFlipped(graphics, x, y, u + width, v + height, width, height, -width, -height, texture);
	}

	private static void drawFlipped(GuiGraphics graphics, int x, int y, int u, int v, int width, int height, int uWidth, int vHeight, ResourceLocation texture)
	{
		PoseStack pose = graphics.pose();
		pose.pushPose();
		pose.translate(0.0F, 0.0F, zLevel);
		graphics.blit(texture, x, y, width, height, u, v, uWidth, vHeight, SHEET_SIZE, SHEET_SIZE);
		pose.popPose();
	}

	public static void drawRect(GuiGraphics graphics, int left, int top, int right, int bottom, int color)
	{
		graphics.fill(left, top, right, bottom, (int) zLevel, color);
	}

	/**
	 * Fills the rectangle with a colour per corner, blended between them. The corners are given in
	 * the order top right, top left, bottom left, bottom right, so (a, b, b, a) fades from b on the
	 * left to a on the right.
	 */
	public static void drawGradientRect(GuiGraphics graphics, int left, int top, int right, int bottom, int topRight, int topLeft, int bottomLeft, int bottomRight)
	{
		Matrix4f matrix = graphics.pose().last().pose();
		VertexConsumer consumer = graphics.bufferSource().getBuffer(RenderType.gui());
		consumer.addVertex(matrix, right, top, zLevel).setColor(topRight);
		consumer.addVertex(matrix, left, top, zLevel).setColor(topLeft);
		consumer.addVertex(matrix, left, bottom, zLevel).setColor(bottomLeft);
		consumer.addVertex(matrix, right, bottom, zLevel).setColor(bottomRight);
		graphics.flush();
	}

	public static void drawString(GuiGraphics graphics, Font font, String text, float x, float y, int color, boolean shadow)
	{
		PoseStack pose = graphics.pose();
		pose.pushPose();
		pose.translate(0.0F, 0.0F, zLevel);
		graphics.drawString(font, text, x, y, color, shadow);
		pose.popPose();
	}

	/**
	 * Draws the stack with its count and damage bar.
	 */
	public static void renderItemWithOverlays(GuiGraphics graphics, Font font, ItemStack stack, int x, int y)
	{
		PoseStack pose = graphics.pose();
		pose.pushPose();
		pose.translate(0.0F, 0.0F, zLevel);
		graphics.renderItem(stack, x, y);
		graphics.renderItemDecorations(font, stack, x, y);
		pose.popPose();
	}
}
