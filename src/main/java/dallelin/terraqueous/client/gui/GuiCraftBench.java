/*
 * Renders the craft bench screen in three modes (normal, info and config), choosing the cloud or
 * normal texture from the isCloud flag read once from the tile entity at construction. All three
 * modes begin with the same 182x133 top band from drawCommon. Normal mode adds the lower band.
 * Info and config modes instead overlay translucent coloured rectangles and Roman-numeral labels,
 * whose colours match the formatting codes in getInfoBoxText and the fills in renderFaceButton.
 */
package dallelin.terraqueous.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import dallelin.core.client.GuiFunctions;
import dallelin.core.client.Localization;
import dallelin.core.client.gui.GuiSidedContainer;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;

public class GuiCraftBench extends GuiSidedContainer<ContainerCraftBench>
{
	/**
	 * Fixed for the screen's lifetime; it picks which texture sheet getTexture returns.
	 */
	private final boolean isCloud;

	public GuiCraftBench(ContainerCraftBench screenContainer, Inventory inv, Component title)
	{
		super(screenContainer, true, inv, title);
		this.isCloud = screenContainer.getTile().isCloud;
		// Height 231 is the 133-row common band plus the 98-row lower band that drawNormal places
		// under it.
		imageWidth = 182;
		imageHeight = 231;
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

	private void drawCommon(GuiGraphics graphics)
	{
		// Shared by all three modes: the source starts at texture row 25 and spans 182x133,
		// forming the top part of the screen.
		graphics.blit(this.getTexture(), leftPos, topPos, 0, 25, 182, 133);
	}

	private ResourceLocation getTexture()
	{
		return isCloud ? Textures.CLOUD_CRAFTBENCH.get() : Textures.CRAFTBENCH.get();
	}

	@Override
	protected void drawNormal(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		// Both draws below read from the cloud or normal sheet that getTexture picks.
		GuiFunctions.enterDrawTextureStateWithBlend();
		drawCommon(graphics);
		// Placed at y + 133, directly under drawCommon's band, taking 98 rows from texture row
		// 158.
		graphics.blit(this.getTexture(), this.leftPos, this.topPos + 133, 0, 158, 182, 98);
		GuiFunctions.exitDrawTextureStateWithBlend();
	}

	private void drawGuide(GuiGraphics graphics, boolean info)
	{
		// Alpha 0x80 keeps the slots visible through the overlays; the order drawn is storage (I),
		// buffer (III), then craft (II).
		graphics.fill(leftPos + 10, topPos + 69, leftPos + 172, topPos + 123, 0x805555FF);
		graphics.fill(leftPos + 118, topPos + 39, leftPos + 154, topPos + 57, 0x80FFAA00);
		graphics.fill(leftPos + 127, topPos + 15, leftPos + 145, topPos + 33, 0x80FFFF55);

		// The grid area (IV) is highlighted only in info mode, matching the IV line of the info
		// box.
		if (info) graphics.fill(leftPos + 37, topPos + 10, leftPos + 91, topPos + 64, 0x8055FF55);
	}

	private void drawGuideText(GuiGraphics graphics, boolean info)
	{
		graphics.drawCenteredString(font, "I", leftPos + 91, topPos + 92, -1);
		graphics.drawCenteredString(font, "II", leftPos + 136, topPos + 20, -1);
		graphics.drawCenteredString(font, "III", leftPos + 136, topPos + 44, -1);

		if (info) graphics.drawCenteredString(font, "IV", leftPos + 64, topPos + 33, -1);
	}

	@Override
	protected void drawInfo(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		GuiFunctions.enterDrawTextureStateWithBlend();
		drawCommon(graphics);
		drawGuide(graphics, true);
		GuiFunctions.exitDrawTextureStateWithBlend();

		// The info box comes after the texture state is exited and before the labels, so the
		// numerals are drawn last.
		if (infoBox != null) infoBox.render(graphics, mouseX, mouseY, partialTicks);

		drawGuideText(graphics, true);
	}

	@Override
	protected void drawConfig(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		GuiFunctions.enterDrawTextureStateWithBlend();
		drawCommon(graphics);
		drawGuide(graphics, false);
		GuiFunctions.exitDrawTextureStateWithBlend();

		drawGuideText(graphics, false);
	}

	@Override
	protected void renderFaceButton(GuiGraphics graphics, AbstractWidget button, Direction face, int mouseX, int mouseY, float partialTicks)
	{
		// indexSide maps the face to an index, and the button is filled with the guide colours of
		// the slot regions that index covers.
		byte index = indexSide[face.get3DDataValue()];

		if (index == 0 || index == 1)
		{
			graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), 0xFFFFFF55);
			graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth() / 2, button.getY() + button.getHeight(), 0xFFFFAA00);
			// Drawn last, this fill overwrites the lower half, so index 0 ends up gold top-left,
			// yellow top-right and blue along the bottom, while index 1 shows only gold and
			// yellow.
			if (index == 0) graphics.fill(button.getX(), button.getY() + button.getHeight() / 2, button.getX() + button.getWidth(), button.getY() + button.getHeight(), 0xFF5555FF);
		}
		else
		{
			// Index 2 shows only the storage blue; any other index gets translucent black.
			int color = (index == 2 ? 0xFF5555FF : 0x80000000);
			graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), color);
		}
	}
}
