/*
 * Draws the cloud furnace container screen: a fixed 182 by 136 panel centred in the window, with a
 * cook progress bar whose width comes from the container.
 */
package dallelin.terraqueous.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.client.GuiFunctions;
import dallelin.terraqueous.common.inventory.ContainerCloudFurnace;

@OnlyIn(Dist.CLIENT)
public class GuiCloudFurnace extends AbstractContainerScreen<ContainerCloudFurnace>
{
	public GuiCloudFurnace(ContainerCloudFurnace screenContainer, Inventory inv, Component titleIn)
	{
		super(screenContainer, inv, titleIn);
		this.f_97726_ = 182;
		this.f_97727_ = 136;
	}
	
	@Override
	protected void m_7027_(PoseStack matrixStack, int x, int y) { /* NO OP */ }
	
	@Override
	public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks)
	{
		this.m_7333_(matrixStack);
		// m_7333_ runs before super and m_7025_ after it, so their output is layered below and
		// above the container's drawing respectively.
		super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
		this.m_7025_(matrixStack, mouseX, mouseY);
	}
	
	@Override
	protected void m_7286_(PoseStack matrixStack, float partialTicks, int mouseX, int mouseY)
	{
		final int winX = (this.f_96543_ - this.f_97726_) / 2;
		final int winY = (this.f_96544_ - this.f_97727_) / 2;
		
		GuiFunctions.enterDrawTextureStateWithBlend();
		RenderSystem.m_157456_(0, Textures.CLOUD_FURNACE.get());
		
		// The panel is built from two texture regions, 38 rows from v=120 and 98 rows from v=158,
		// whose heights add up to the 136 set in the constructor.
		this.m_93228_(matrixStack, winX, winY, 0, 120, 182, 38);
		this.m_93228_(matrixStack, winX, winY + 38, 0, 158, 182, 98);
		
		// getCookProgressScaled(23) sets how many of the bar's 23 columns are drawn; for example,
		// 12 draws just over half.
		int progress = this.f_97732_.getCookProgressScaled(23);
		this.m_93228_(matrixStack, winX + 80, winY + 12, 234, 243, progress, 13);
		
		GuiFunctions.exitDrawTextureStateWithBlend();
	}
}
