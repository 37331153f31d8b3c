/*
 * Draws the storm forge screen: a two-part background, then, in coordinates relative to the
 * window, a small scaled icon for each of seven slots whose process type is set, and a progress
 * bar whose fill width comes from getProgressScaled(46).
 */
package dallelin.terraqueous.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import dallelin.core.client.gui.GuiHelper;
import dallelin.terraqueous.common.inventory.ContainerStormForge;

public class GuiStormForge extends AbstractContainerScreen<ContainerStormForge>
{
	private final short[] actionIcons;
	private final ResourceLocation guiTexture;
	
	public GuiStormForge(ContainerStormForge screenContainer, Inventory inv, Component title)
	{
		super(screenContainer, inv, title);
		// Indexed by process type; each value is the texture u offset of that type's 9 by 9 icon.
		actionIcons = new short[] { 238, 229, 220, 211, 247 };
		guiTexture = Textures.STORMFORGE.get();
		imageWidth = 182;
		imageHeight = 200;
	}
	
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		super.render(graphics, mouseX, mouseY, partialTicks);
		renderTooltip(graphics, mouseX, mouseY);
	}
	
	@Override
	protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		final int winX = (this.width - this.imageWidth) / 2;
		final int winY = (this.height - this.imageHeight) / 2;
		GuiHelper.drawTexture(graphics, winX, winY, 0, 56, 182, 74, this.guiTexture);
		GuiHelper.drawTexture(graphics, winX, winY + 74, 0, 130, 182, 126, this.guiTexture);
	}
	
	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY)
	{
		for (byte slot = 0; slot < 7; ++slot)
		{
			short displayIcon = this.menu.getAlter().getProcessType(slot);
			
			if (displayIcon > -1)
			{
				// Slots 0 to 5 form two columns at x 23 and 41, with rows at y 11, 29 and 47
				// chosen by slot mod 3; slot 6 sits alone at 83, 29. For example, slot 4 gives row
				// 29 and column 41.
				byte row = slot == 6 ? (byte) 29 : (byte) (slot % 3 == 0 ? 11 : (slot % 3 == 1 ? 29 : 47));
				byte col = slot == 6 ? (byte) 83 : (byte) (slot < 3 ? 23 : 41);
				GuiHelper.drawTextureScaled(graphics, col, row, this.actionIcons[displayIcon], 225, 9, 9, 0.55F, this.guiTexture);
			}
		}
		
		int progress = this.menu.getAlter().getProgressScaled(46);
		
		// A negative value hides the bar; otherwise the frame is drawn first, then a fill that is
		// progress pixels wide, up to 46.
		if (progress > -1)
		{
			GuiHelper.drawTexture(graphics, 66.0, 49.0, 206, 245, 50, 11, this.guiTexture);
			GuiHelper.drawTexture(graphics, 68.0, 51.0, 208, 236, progress, 7, this.guiTexture);
		}
	}
}
