/*
 * Renders the craft furnace screen in normal, info and config modes, with two layouts chosen by
 * the isCloud flag taken from the tile entity at construction; the cloud layout has no fuel area
 * and is 24 rows shorter. Normal mode draws the background, then reads the tile's two cook
 * progress values, and outside cloud mode its fuel progress, to draw bars that grow with them.
 * Info and config modes overlay translucent guide rectangles and numerals whose colours match the
 * formatting codes in getInfoBoxText and the fills in renderFaceButton.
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
import dallelin.terraqueous.common.inventory.ContainerCraftFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;

public class GuiCraftFurnace extends GuiSidedContainer<ContainerCraftFurnace>
{
	/**
	 * Set once in the constructor; it decides the texture, screen height, slot-group names, guide
	 * layout and button colours.
	 */
	private final boolean isCloud;

	public GuiCraftFurnace(ContainerCraftFurnace screenContainer, Inventory inv, Component title)
	{
		super(screenContainer, true, inv, title);
		this.isCloud = screenContainer.getTile().isCloud;
		imageWidth = 182;
		// The heights follow the bands drawn in drawCommon and drawNormal: 74 + 98 = 172 for cloud
		// and 98 + 98 = 196 otherwise.
		imageHeight = isCloud ? 172 : 196;
		// The cloud list has no fuel or inputs entries, so it holds three names against five.
		invNames = isCloud ?
				new String[] { "gui.craftfurnace.cloud.basic", "gui.craftfurnace.items", "gui.craftfurnace.cloud.output" } :
				new String[] { "gui.craftfurnace.basic", "gui.craftfurnace.items", "gui.craftfurnace.fuel", "gui.craftfurnace.inputs", "gui.craftfurnace.output" };
	}

	@Override
	protected List<String> getInfoBoxText()
	{
		List<String> lines = new ArrayList<>();

		// Numbering shifts by one between layouts because only the normal layout has the fuel
		// entry (I, §1 dark blue). Items, output and process keep their colours §9, §6 and §a in
		// both layouts.
		if (isCloud)
		{
			lines.add("§9I:§r " + Localization.get("gui.craftfurnace.slot.items.info"));
			lines.add(null);
			lines.add("§6II:§r " + Localization.get("gui.craftfurnace.slot.output.info"));
			lines.add(null);
			lines.add("§aIII:§r " + Localization.get("gui.craftfurnace.slot.process.info"));
		}
		else
		{
			lines.add("§1I:§r " + Localization.get("gui.craftfurnace.slot.fuel.info"));
			lines.add(null);
			lines.add("§9II:§r " + Localization.get("gui.craftfurnace.slot.items.info"));
			lines.add(null);
			lines.add("§6III:§r " + Localization.get("gui.craftfurnace.slot.output.info"));
			lines.add(null);
			lines.add("§aIV:§r " + Localization.get("gui.craftfurnace.slot.process.info"));
		}

		return lines;
	}

	@Override
	public void initSidedContainer()
	{
	}

	private void drawCommon(GuiGraphics graphics)
	{
		// Both bands end at texture row 158 (84 + 74 and 60 + 98), which is where the lower band
		// in drawNormal begins.
		if (isCloud)
			graphics.blit(this.getTexture(), leftPos, topPos, 0, 84, 182, 74);
		else
			graphics.blit(this.getTexture(), leftPos, topPos, 0, 60, 182, 98);
	}

	private ResourceLocation getTexture()
	{
		return isCloud ? Textures.CLOUD_CRAFTFURNACE.get() : Textures.CRAFTFURNACE.get();
	}

	@Override
	protected void drawNormal(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		GuiFunctions.enterDrawTextureStateWithBlend();
		drawCommon(graphics);

		if (isCloud)
			graphics.blit(this.getTexture(), leftPos, topPos + 74, 0, 158, 182, 98);
		else
			graphics.blit(this.getTexture(), this.leftPos, this.topPos + 98, 0, 158, 182, 98);

		// Moves the progress bars down 24 rows in the normal layout, the same shift seen between
		// the cloud and normal guide rectangles (e.g. 16 vs 40).
		int offset = isCloud ? 0 : 24;

		TileEntityCraftFurnace furnace = getMenu().getTile();
		int progress = furnace.getCookProgressScaled(0, 19);
		// The bar is anchored at its bottom edge. With offset 24 and progress 10 it spans y + 48
		// to y + 58 using texture rows 246 to 256, so it grows upward as cooking advances.
		graphics.blit(this.getTexture(), this.leftPos + 82, this.topPos + 34 + offset - progress, 238, 256 - progress, 18, progress);

		// The second cook slot (index 1) uses the same scale of 19 but sits 24 rows lower.
		progress = furnace.getCookProgressScaled(1, 19);
		graphics.blit(this.getTexture(), this.leftPos + 82, this.topPos + 58 + offset - progress, 238, 256 - progress, 18, progress);

		if (!isCloud)
		{
			// Fuel progress is scaled to 54, the width of the fuel guide rectangle (x + 64 to x +
			// 118), and grows rightward at a fixed height of 18.
			progress = furnace.getFuelProgressScaled(54);
			graphics.blit(this.getTexture(), this.leftPos + 64, this.topPos + 10, 184, 238, progress, 18);
		}

		GuiFunctions.exitDrawTextureStateWithBlend();
	}

	private void drawGuide(GuiGraphics graphics, boolean info)
	{
		if (isCloud)
		{
			// In the cloud layout, items (I, blue) are on the left and output (II, gold) on the
			// right, with the process column (III, green) only in info mode.
			graphics.fill(leftPos + 22, topPos + 10, leftPos + 58, topPos + 64, 0x805555FF);
			graphics.fill(leftPos + 124, topPos + 10, leftPos + 160, topPos + 64, 0x80FFAA00);

			if (info)
				graphics.fill(leftPos + 82, topPos + 16, leftPos + 100, topPos + 58, 0x8055FF55);
		}
		else
		{
			// The normal layout adds the dark blue fuel bar across the top and moves the other
			// rectangles down by 24.
			graphics.fill(leftPos + 64, topPos + 10, leftPos + 118, topPos + 28, 0x800000AA);
			graphics.fill(leftPos + 22, topPos + 34, leftPos + 58, topPos + 88, 0x805555FF);
			graphics.fill(leftPos + 124, topPos + 34, leftPos + 160, topPos + 88, 0x80FFAA00);

			if (info)
				graphics.fill(leftPos + 82, topPos + 40, leftPos + 100, topPos + 82, 0x8055FF55);
		}
	}

	private void drawGuideText(GuiGraphics graphics, boolean info)
	{
		if (isCloud)
		{
			graphics.drawCenteredString(font, "I", leftPos + 40, topPos + 33, -1);
			graphics.drawCenteredString(font, "II", leftPos + 142, topPos + 33, -1);

			if (info)
				graphics.drawCenteredString(font, "III", leftPos + 91, topPos + 33, -1);
		}
		else
		{
			graphics.drawCenteredString(font, "I", leftPos + 91, topPos + 15, -1);
			graphics.drawCenteredString(font, "II", leftPos + 40, topPos + 57, -1);
			graphics.drawCenteredString(font, "III", leftPos + 142, topPos + 57, -1);

			if (info)
				graphics.drawCenteredString(font, "IV", leftPos + 91, topPos + 57, -1);
		}
	}

	@Override
	protected void drawInfo(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		GuiFunctions.enterDrawTextureStateWithBlend();
		drawCommon(graphics);
		drawGuide(graphics, true);
		GuiFunctions.exitDrawTextureStateWithBlend();

		// Drawn before the labels, so the numerals come last in info mode.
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
		// indexSide gives the face's index, and each layout fills the button with the colours of
		// the slot groups that index covers.
		byte index = indexSide[face.get3DDataValue()];

		if (isCloud)
		{
			if (index == 0)
			{
				graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), 0xFFFFAA00);
				// Cloud index 0 gives items blue on the left half and output gold on the right.
				graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth() / 2, button.getY() + button.getHeight(), 0xFF5555FF);
			}
			else
			{
				// Index 1 is all items blue, index 2 all output gold, and anything else
				// translucent black.
				int color = (index == 1 ? 0xFF5555FF : (index == 2 ? 0xFFFFAA00 : 0x80000000));
				graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), color);
			}
		}
		else
		{
			if (index == 0)
			{
				graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), 0xFFFFAA00);
				graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth() / 2, button.getY() + button.getHeight(), 0xFF5555FF);
				// The three fills overlap in order, leaving items blue top-left, output gold
				// top-right and fuel dark blue along the bottom.
				graphics.fill(button.getX(), button.getY() + button.getHeight() / 2, button.getX() + button.getWidth(), button.getY() + button.getHeight(), 0xFF0000AA);
			}
			else if (index == 3)
			{
				graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), 0xFF0000AA);
				// Index 3 gives items blue on the left and fuel dark blue on the right.
				graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth() / 2, button.getY() + button.getHeight(), 0xFF5555FF);

			}
			else if (index == 4)
			{
				graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), 0xFFFFAA00);
				// Index 4 is output gold with a dark blue patch in the right half, starting half
				// the button's width below its top.
				graphics.fill(button.getX() + button.getWidth() / 2, button.getY() + button.getWidth() / 2, button.getX() + button.getWidth(), button.getY() + button.getHeight(), 0xFF0000AA);
			}
			else
			{
				// Index 1 is items blue, index 2 fuel dark blue, and any other index translucent
				// black.
				int color = (index == 1 ? 0xFF5555FF : (index == 2 ? 0xFF0000AA : 0x80000000));
				graphics.fill(button.getX(), button.getY(), button.getX() + button.getWidth(), button.getY() + button.getHeight(), color);
			}
		}
	}
}
