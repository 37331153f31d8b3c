/*
 * Stand-in for the Minecraft client class GuiGraphics: screen drawing through a pose stack and a
 * buffer source. It keeps its pose stack; the draw calls draw nothing. It holds only the members
 * the mod calls.
 */
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps its pose stack and buffer source, but every blit, fill, item, string, word-wrap and
 * tooltip call is empty here, where Minecraft's class renders them.
 */
public class GuiGraphics
{
	private final PoseStack pose = new PoseStack();
	private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

	public PoseStack pose()
	{
		return this.pose;
	}

	public MultiBufferSource.BufferSource bufferSource()
	{
		return this.bufferSource;
	}

	public void flush()
	{
		this.bufferSource.endBatch();
	}

	public void blit(ResourceLocation atlasLocation, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight)
	{
	}

	public void blit(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight)
	{
	}

	public void fill(int minX, int minY, int maxX, int maxY, int z, int color)
	{
	}

	/**
	 * Gives back the start x, where Minecraft's class returns the x just past the drawn text.
	 */
	public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow)
	{
		return (int) x;
	}

	public void renderItem(ItemStack stack, int x, int y)
	{
	}

	public void renderItem(ItemStack stack, int x, int y, int seed, int guiOffset)
	{
	}

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y)
	{
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color)
	{
		this.fill(minX, minY, maxX, maxY, 0, color);
	}

	public int drawString(Font font, String text, int x, int y, int color)
	{
		return this.drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow)
	{
		return this.drawString(font, text, (float) x, (float) y, color, dropShadow);
	}

	public void drawCenteredString(Font font, String text, int x, int y, int color)
	{
		this.drawString(font, text, x - font.width(text) / 2, y, color);
	}

	public void drawWordWrap(Font font, net.minecraft.network.chat.FormattedText text, int x, int y, int lineWidth, int color)
	{
	}

	public void renderTooltip(Font font, net.minecraft.network.chat.Component text, int mouseX, int mouseY)
	{
	}

	public void renderComponentTooltip(Font font, java.util.List<net.minecraft.network.chat.Component> tooltipLines, int mouseX, int mouseY)
	{
	}
}
