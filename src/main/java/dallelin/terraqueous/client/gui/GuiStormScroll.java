/*
 * Shows a screen that does not pause the game, with a background centered on the window, an
 * isometric picture of the forge built from item icons, and overlays on top. Block icons come from
 * StormForgeHelper by layer and index, and empty positions leave gaps. GuiHelper.zLevel is shared
 * drawing state: each row drawn raises it so that later rows appear in front, and render resets it
 * before and after drawing.
 */
package dallelin.terraqueous.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import dallelin.core.client.gui.GuiHelper;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.misc.StormForgeHelper;

public class GuiStormScroll extends Screen
{
	private static final ResourceLocation GUI_TEXTURE = Terraqueous.RESOURCE.apply("textures/gui/stormscroll.png");
	
	public GuiStormScroll()
	{
		super(Component.empty());
	}
	
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		// The background is 346 pixels wide (30 + 143 + 143 + 30) and is placed 173 left of and 87
		// above the center.
		final int winX = this.width / 2;
		final int winY = this.height / 2;
		
		GuiHelper.zLevel = 0.0F;
		drawBackground(graphics, winX - 173, winY - 87);
		drawBlocks(graphics, winX, winY);
		drawForeground(graphics, winX - 173, winY - 87);
		GuiHelper.zLevel = 0.0F;
	}
	
	@Override
	public boolean isPauseScreen()
	{
		return false;
	}
	
	private void drawBackground(GuiGraphics graphics, int x, int y)
	{
		GuiHelper.drawTexture(graphics, x, y, 0, 89, 30, 167, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 30, y, 0, 0, 143, 10, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 173, y, 0, 10, 143, 10, GUI_TEXTURE);
		GuiHelper.drawTextureMirrored(graphics, x + 316, y, 0, 89, 30, 167, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 30, y + 10, 0, 20, 143, 65, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 30, y + 75, 0, 20, 143, 65, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 173, y + 10, 0, 20, 143, 65, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 173, y + 75, 0, 20, 143, 65, GUI_TEXTURE);
		GuiHelper.drawTextureInverted(graphics, x + 30, y + 140, 0, 10, 143, 10, GUI_TEXTURE);
		GuiHelper.drawTextureInverted(graphics, x + 173, y + 140, 0, 0, 143, 10, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 30, y + 12, 144, 80, 112, 24, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 34, y + 40, 176, 104, 80, 88, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 266, y + 8, 144, 0, 48, 48, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 236, y + 126, 64, 88, 80, 16, GUI_TEXTURE);
	}
	
	private void drawForeground(GuiGraphics graphics, int x, int y)
	{
		// Lifting z by 150 above the level the block rows reached keeps these overlays in front of
		// the icons.
		GuiHelper.zLevel += 150.0F;
		GuiHelper.drawTexture(graphics, x + 116, y + 48, 144, 48, 48, 16, GUI_TEXTURE);
		GuiHelper.drawTexture(graphics, x + 184, y + 18, 192, 0, 64, 80, GUI_TEXTURE);
	}
	
	private void drawBlocks(GuiGraphics graphics, int x, int y)
	{
		drawBaseAt(graphics, x - 48, y - 24);
		drawPillarAt(graphics, x - 48, y - 55);
		drawBlock(graphics, new ItemStack(Roster.Items.CLOUD_CRAFTFURNACE.get()), x + 16, y - 58);
	}
	
	private void drawBaseAt(GuiGraphics graphics, int x, int y)
	{
		// Seventeen rows, each 4 pixels lower and 8 pixels further in or out, list indices 0 to 80
		// of layer 0 once each, so the grid appears as a diamond; the widest row, at y + 32, holds
		// nine icons.
		drawRowAt(graphics, x + 64, y + 0, 0, 0);
		drawRowAt(graphics, x + 56, y + 4, 0, 9, 1);
		drawRowAt(graphics, x + 48, y + 8, 0, 18, 10, 2);
		drawRowAt(graphics, x + 40, y + 12, 0, 27, 19, 11, 3);
		drawRowAt(graphics, x + 32, y + 16, 0, 36, 28, 20, 12, 4);
		drawRowAt(graphics, x + 24, y + 20, 0, 45, 37, 29, 21, 13, 5);
		drawRowAt(graphics, x + 16, y + 24, 0, 54, 46, 38, 30, 22, 14, 6);
		drawRowAt(graphics, x + 8, y + 28, 0, 63, 55, 47, 39, 31, 23, 15, 7);
		drawRowAt(graphics, x + 0, y + 32, 0, 72, 64, 56, 48, 40, 32, 24, 16, 8);
		drawRowAt(graphics, x + 8, y + 36, 0, 73, 65, 57, 49, 41, 33, 25, 17);
		drawRowAt(graphics, x + 16, y + 40, 0, 74, 66, 58, 50, 42, 34, 26);
		drawRowAt(graphics, x + 24, y + 44, 0, 75, 67, 59, 51, 43, 35);
		drawRowAt(graphics, x + 32, y + 48, 0, 76, 68, 60, 52, 44);
		drawRowAt(graphics, x + 40, y + 52, 0, 77, 69, 61, 53);
		drawRowAt(graphics, x + 48, y + 56, 0, 78, 70, 62);
		drawRowAt(graphics, x + 56, y + 60, 0, 79, 71);
		drawRowAt(graphics, x + 64, y + 64, 0, 80);
	}
	
	private void drawPillarAt(GuiGraphics graphics, int x, int y)
	{
		// Layers 1 to 7 each draw indices 63, 72, 64 and 73 in three short rows; layer 1 lands 54
		// pixels below y and layer 7 at y, so higher layers are drawn later and in front.
		for (byte layer = 1; layer < 8; ++layer)
		{
			int ypos = ((7 - layer) * 9) + y;
			drawRowAt(graphics, x + 8, ypos - 4, layer, 63);
			drawRowAt(graphics, x + 0, ypos + 0, layer, 72, 64);
			drawRowAt(graphics, x + 8, ypos + 4, layer, 73);
		}
	}
	
	private void drawRowAt(GuiGraphics graphics, int x, int y, int layer, int... numbers)
	{
		for (int index : numbers)
		{
			StormForgeHelper.SFBlock forgeBlock = StormForgeHelper.getSFBlockByIndex(layer, index);
			
			if (forgeBlock != null)
				drawBlock(graphics, forgeBlock.getSourceStack(), x, y);
			
			// The position advances even when no block exists, so later icons stay on the grid.
			x += 16;
		}
		// Each row adds 6 to z, so the 17 base rows add 102 and the 21 pillar rows add 126 before
		// the furnace icon is drawn.
		GuiHelper.zLevel += 6.0F;
	}
	
	private void drawBlock(GuiGraphics graphics, ItemStack stack, int x, int y)
	{
		if (stack != null)
			graphics.renderItem(stack, x, y, 0, (int) GuiHelper.zLevel);
	}
}
