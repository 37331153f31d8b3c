/*
 * Renders the craft bench screen in three modes (normal, info and config), choosing the cloud or
 * normal texture from the isCloud flag read once from the tile entity at construction. All three
 * modes begin with the same 182x133 top band from drawCommon. Normal mode adds the lower band.
 * Info and config modes instead overlay translucent coloured rectangles and Roman-numeral labels,
 * whose colours match the formatting codes in getInfoBoxText and the fills in renderFaceButton.
 */
package dallelin.terraqueous.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.client.GuiFunctions;
import dallelin.core.client.Localization;
import dallelin.core.client.gui.GuiSidedContainer;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;

@OnlyIn(Dist.CLIENT)
public class GuiCraftBench extends GuiSidedContainer<ContainerCraftBench>
{
	/**
	 * Fixed for the screen's lifetime; it picks which texture sheet bindTexture selects.
	 */
	private final boolean isCloud;

	public GuiCraftBench(ContainerCraftBench screenContainer, Inventory inv, Component title)
	{
		super(screenContainer, true, inv, title);
		this.isCloud = ((TileEntityCraftBench)screenContainer.getTile()).isCloud;
		// Height 231 is the 133-row common band plus the 98-row lower band that drawNormal places
		// under it.
		f_97726_ = 182;
		f_97727_ = 231;
		invNames = new String[] { "gui.craftbench.basic", "gui.craftbench.output", "gui.craftbench.storage" };
	}

	@Override
	protected List<String> getInfoBoxText()
	{
		// Each numeral's colour code matches its guide rectangle: §9 blue (0x5555FF) for I, §e
		// yellow for II, §6 gold for III and §a green for IV. The null entries sit between the
		// four descriptions.
		List<String> lines = new ArrayList<>();

		lines.add("§9I:§r " + Localization.get("gui.craftbench.slot.storage.info"));
		lines.add(null);
		lines.add("§eII:§r " + Localization.get("gui.craftbench.slot.craft.info"));
		lines.add(null);
		lines.add("§6III:§r " + Localization.get("gui.craftbench.slot.buffer.info"));
		lines.add(null);
		lines.add("§aIV:§r " + Localization.get("gui.craftbench.slot.grid.info"));

		return lines;
	}

	@Override
	public void initSidedContainer()
	{
	}

	private void drawCommon(PoseStack matrixStack)
	{
		// Shared by all three modes: the source starts at texture row 25 and spans 182x133,
		// forming the top part of the screen.
		m_93228_(matrixStack, f_97735_, f_97736_, 0, 25, 182, 133);
	}

	private void bindTexture()
	{
		RenderSystem.m_157456_(0, isCloud ? Textures.CLOUD_CRAFTBENCH.get() : Textures.CRAFTBENCH.get());
	}

	@Override
	protected void drawNormal(PoseStack matrixStack, float partialTicks, int mouseX, int mouseY)
	{
		// The texture is chosen before the texture state is entered, so both draws below read from
		// the cloud or normal sheet.
		this.bindTexture();
		GuiFunctions.enterDrawTextureStateWithBlend();
		drawCommon(matrixStack);
		// Placed at y + 133, directly under drawCommon's band, taking 98 rows from texture row
		// 158.
		m_93228_(matrixStack, this.f_97735_, this.f_97736_ + 133, 0, 158, 182, 98);
		GuiFunctions.exitDrawTextureStateWithBlend();
	}

	private void drawGuide(PoseStack matrixStack, boolean info)
	{
		// Alpha 0x80 keeps the slots visible through the overlays; the order drawn is storage (I),
		// buffer (III), then craft (II).
		m_93172_(matrixStack, f_97735_ + 10, f_97736_ + 69, f_97735_ + 172, f_97736_ + 123, 0x805555FF);
		m_93172_(matrixStack, f_97735_ + 118, f_97736_ + 39, f_97735_ + 154, f_97736_ + 57, 0x80FFAA00);
		m_93172_(matrixStack, f_97735_ + 127, f_97736_ + 15, f_97735_ + 145, f_97736_ + 33, 0x80FFFF55);

		// The grid area (IV) is highlighted only in info mode, matching the IV line of the info
		// box.
		if (info) m_93172_(matrixStack, f_97735_ + 37, f_97736_ + 10, f_97735_ + 91, f_97736_ + 64, 0x8055FF55);
	}

	private void drawGuideText(PoseStack matrixStack, boolean info)
	{
		m_93208_(matrixStack, f_96547_, "I", f_97735_ + 91, f_97736_ + 92, -1);
		m_93208_(matrixStack, f_96547_, "II", f_97735_ + 136, f_97736_ + 20, -1);
		m_93208_(matrixStack, f_96547_, "III", f_97735_ + 136, f_97736_ + 44, -1);

		if (info) m_93208_(matrixStack, f_96547_, "IV", f_97735_ + 64, f_97736_ + 33, -1);
	}

	@Override
	protected void drawInfo(PoseStack matrixStack, float partialTicks, int mouseX, int mouseY)
	{
		this.bindTexture();
		GuiFunctions.enterDrawTextureStateWithBlend();
		drawCommon(matrixStack);
		drawGuide(matrixStack, true);
		GuiFunctions.exitDrawTextureStateWithBlend();

		// The info box comes after the texture state is exited and before the labels, so the
		// numerals are drawn last.
		if (infoBox != null) infoBox.m_6305_(matrixStack, mouseX, mouseY, partialTicks);

		drawGuideText(matrixStack, true);
	}

	@Override
	protected void drawConfig(PoseStack matrixStack, float partialTicks, int mouseX, int mouseY)
	{
		this.bindTexture();
		GuiFunctions.enterDrawTextureStateWithBlend();
		drawCommon(matrixStack);
		drawGuide(matrixStack, false);
		GuiFunctions.exitDrawTextureStateWithBlend();

		drawGuideText(matrixStack, false);
	}

	@Override
	protected void renderFaceButton(PoseStack matrixStack, AbstractWidget button, Direction face, int mouseX, int mouseY, float partialTicks)
	{
		// indexSide maps the face to an index, and the button is filled with the guide colours of
		// the slot regions that index covers.
		byte index = indexSide[face.m_122411_()];

		if (index == 0 || index == 1)
		{
			m_93172_(matrixStack, button.f_93620_, button.f_93621_, button.f_93620_ + button.m_5711_(), button.f_93621_ + button.m_93694_(), 0xFFFFFF55);
			m_93172_(matrixStack, button.f_93620_, button.f_93621_, button.f_93620_ + button.m_5711_() / 2, button.f_93621_ + button.m_93694_(), 0xFFFFAA00);
			// Drawn last, this fill overwrites the lower half, so index 0 ends up gold top-left,
			// yellow top-right and blue along the bottom, while index 1 shows only gold and
			// yellow.
			if (index == 0) m_93172_(matrixStack, button.f_93620_, button.f_93621_ + button.m_93694_() / 2, button.f_93620_ + button.m_5711_(), button.f_93621_ + button.m_93694_(), 0xFF5555FF);
		}
		else
		{
			// Index 2 shows only the storage blue; any other index gets translucent black.
			int color = (index == 2 ? 0xFF5555FF : 0x80000000);
			m_93172_(matrixStack, button.f_93620_, button.f_93621_, button.f_93620_ + button.m_5711_(), button.f_93621_ + button.m_93694_(), color);
		}
	}
}
