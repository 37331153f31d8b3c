/*
 * Draws the cloud furnace container screen: a fixed 182 by 136 panel centred in the window, with a
 * cook progress bar whose width comes from the container.
 */
package dallelin.terraqueous.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import dallelin.core.client.GuiFunctions;
import dallelin.terraqueous.common.inventory.ContainerCloudFurnace;

public class GuiCloudFurnace extends AbstractContainerScreen<ContainerCloudFurnace>
{
	public GuiCloudFurnace(ContainerCloudFurnace screenContainer, Inventory inv, Component titleIn)
	{
		super(screenContainer, inv, titleIn);
		this.imageWidth = 182;
		this.imageHeight = 136;
	}
	
	@Override
	protected void renderLabels(GuiGraphics graphics, int x, int y) { /* NO OP */ }
	
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		// super draws the background first (renderBg) and the container over it; renderTooltip
		// runs after it, so the tooltip is layered above the container's drawing.
		super.render(graphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(graphics, mouseX, mouseY);
	}
	
	@Override
	protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		final int winX = (this.width - this.imageWidth) / 2;
		final int winY = (this.height - this.imageHeight) / 2;
		
		GuiFunctions.enterDrawTextureStateWithBlend();
		ResourceLocation texture = Textures.CLOUD_FURNACE.get();
		
		// The panel is built from two texture regions, 38 rows from v=120 and 98 rows from v=158,
		// whose heights add up to the 136 set in the constructor.
		graphics.blit(texture, winX, winY, 0, 120, 182, 38);
		graphics.blit(texture, winX, winY + 38, 0, 158, 182, 98);
		
		// getCookProgressScaled(23) sets how many of the bar's 23 columns are drawn; for example,
		// 12 draws just over half.
		int progress = this.menu.getCookProgressScaled(23);
		graphics.blit(texture, winX + 80, winY + 12, 234, 243, progress, 13);
		
		GuiFunctions.exitDrawTextureStateWithBlend();
	}
}
