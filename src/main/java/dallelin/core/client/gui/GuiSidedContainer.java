package dallelin.core.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import dallelin.core.common.inventory.SidedContainer;

/**
 * Screen of a SidedContainer in three modes. Normal shows the menu with the player's inventory.
 * Info shows the subclass's guide with a box of text about its slot groups, and config shows the
 * guide with one button per face of the block: each button shows the slot group (view) that face
 * gives access to, and a click moves the face on to the next one. Two mode buttons beside the
 * panel's top right corner switch modes; pressing the one of the current mode goes back to normal.
 * In info and config modes the player's inventory band, the lowest 98 rows of the panel, is left
 * out: its slots are neither drawn nor hovered, and the info box or the face buttons take its
 * place.
 */
public abstract class GuiSidedContainer<T extends SidedContainer<?>> extends AbstractContainerScreen<T>
{
	protected enum Mode
	{
		NORMAL, INFO, CONFIG
	}

	/**
	 * Height of the player's inventory band at the bottom of the panel.
	 */
	private static final int INVENTORY_BAND = 98;
	private static final int FACE_BUTTON_SIZE = 16;

	/**
	 * Whether the info mode is offered; without it only normal and config can be chosen.
	 */
	private final boolean hasInfo;
	protected Mode mode = Mode.NORMAL;
	/**
	 * Translation keys of the inventory's views, by view index; shown on the face buttons.
	 */
	protected String[] invNames = new String[0];
	/**
	 * View index of each face as the menu last synced it, by Direction 3D data value; -1 is no
	 * view. Refreshed every frame before drawing.
	 */
	protected final byte[] indexSide = new byte[Direction.values().length];
	/**
	 * The text box of the info mode, placed over the inventory band; null without info mode.
	 */
	@Nullable
	protected AbstractWidget infoBox;
	private final List<ButtonFace> faceButtons = new ArrayList<>();

	protected GuiSidedContainer(T container, boolean hasInfo, Inventory inv, Component title)
	{
		super(container, inv, title);
		this.hasInfo = hasInfo;
	}

	/**
	 * Lines of the info box, as text with formatting codes; a null line leaves a gap.
	 */
	protected abstract List<String> getInfoBoxText();

	/**
	 * Called at the end of init, after the mode and face buttons are added.
	 */
	public abstract void initSidedContainer();

	protected abstract void drawNormal(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY);

	protected abstract void drawInfo(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY);

	protected abstract void drawConfig(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY);

	/**
	 * Draws the face of a face button in config mode; the face's letter is drawn over it.
	 */
	protected abstract void renderFaceButton(GuiGraphics graphics, AbstractWidget button, Direction face, int mouseX, int mouseY, float partialTicks);

	@Override
	protected void init()
	{
		super.init();

		int right = this.leftPos + this.imageWidth + 2;
		if (this.hasInfo) this.addRenderableWidget(new ButtonMode(right, this.topPos + 4, Mode.INFO, "?"));
		this.addRenderableWidget(new ButtonMode(right, this.topPos + (this.hasInfo ? 18 : 4), Mode.CONFIG, "+"));

		// The face buttons are laid out as the net of a block seen from its front (south): up
		// above the front, west, front, east and back in a row, down below the front; the net is
		// centred in the inventory band.
		int bandTop = this.topPos + this.imageHeight - INVENTORY_BAND;
		int step = FACE_BUTTON_SIZE + 2;
		int x = this.leftPos + (this.imageWidth - 4 * step) / 2;
		int y = bandTop + (INVENTORY_BAND - 3 * step) / 2;
		this.faceButtons.clear();
		this.addFaceButton(x + step, y, Direction.UP);
		this.addFaceButton(x, y + step, Direction.WEST);
		this.addFaceButton(x + step, y + step, Direction.SOUTH);
		this.addFaceButton(x + 2 * step, y + step, Direction.EAST);
		this.addFaceButton(x + 3 * step, y + step, Direction.NORTH);
		this.addFaceButton(x + step, y + 2 * step, Direction.DOWN);

		this.infoBox = this.hasInfo ? new InfoBox(this.leftPos + 6, bandTop + 4, this.imageWidth - 12, INVENTORY_BAND - 10, this.getInfoBoxText()) : null;
		this.setMode(this.mode);
		this.initSidedContainer();
	}

	private void addFaceButton(int x, int y, Direction face)
	{
		ButtonFace button = new ButtonFace(x, y, face);
		this.faceButtons.add(button);
		this.addRenderableWidget(button);
	}

	protected void setMode(Mode mode)
	{
		this.mode = mode;

		for (ButtonFace button : this.faceButtons)
		{
			button.visible = mode == Mode.CONFIG;
		}
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		super.render(graphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(graphics, mouseX, mouseY);

		if (this.mode == Mode.CONFIG)
		{
			for (ButtonFace button : this.faceButtons)
			{
				if (button.isMouseOver(mouseX, mouseY))
				{
					List<Component> lines = new ArrayList<>();
					lines.add(Component.literal(button.face.getName()));
					int index = this.indexSide[button.face.get3DDataValue()];
					lines.add(index >= 0 && index < this.invNames.length ? Component.translatable(this.invNames[index]) : Component.translatable("gui.sided.none"));
					graphics.renderComponentTooltip(this.font, lines, mouseX, mouseY);
				}
			}
		}
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		for (Direction face : Direction.values())
		{
			this.indexSide[face.get3DDataValue()] = (byte) this.menu.getFaceIndex(face);
		}

		switch (this.mode)
		{
			case INFO -> this.drawInfo(graphics, partialTicks, mouseX, mouseY);
			case CONFIG -> this.drawConfig(graphics, partialTicks, mouseX, mouseY);
			default -> this.drawNormal(graphics, partialTicks, mouseX, mouseY);
		}
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY)
	{
		/* NO OP */
	}

	/**
	 * The player's inventory slots are only drawn in normal mode.
	 */
	@Override
	protected void renderSlot(GuiGraphics graphics, Slot slot)
	{
		if (this.mode == Mode.NORMAL || !(slot.container instanceof Inventory)) super.renderSlot(graphics, slot);
	}

	/**
	 * Outside normal mode nothing in the inventory band counts as hovered, so its hidden slots can
	 * be neither picked nor clicked.
	 */
	@Override
	protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY)
	{
		if (this.mode != Mode.NORMAL && y >= this.imageHeight - INVENTORY_BAND) return false;
		return super.isHovering(x, y, width, height, mouseX, mouseY);
	}

	/**
	 * Switches to its mode, or back to normal when that mode is showing.
	 */
	private class ButtonMode extends ButtonIcon
	{
		private final Mode target;
		private final String label;

		ButtonMode(int x, int y, Mode target, String label)
		{
			super(x, y, 12, 12);
			this.target = target;
			this.label = label;
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int button)
		{
			if (button != 0 || !this.clicked(mouseX, mouseY)) return false;
			GuiSidedContainer.this.setMode(GuiSidedContainer.this.mode == this.target ? Mode.NORMAL : this.target);
			return true;
		}

		@Override
		protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
		{
			boolean selected = GuiSidedContainer.this.mode == this.target;
			graphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 0xFF373737);
			graphics.fill(this.getX() + 1, this.getY() + 1, this.getX() + this.width - 1, this.getY() + this.height - 1, selected ? 0xFF5555FF : (this.isHovered ? 0xFFA0A0A0 : 0xFF8B8B8B));
			graphics.drawCenteredString(GuiSidedContainer.this.font, this.label, this.getX() + this.width / 2, this.getY() + 2, -1);
		}
	}

	/**
	 * One face of the block: drawn by renderFaceButton, and a left click asks the menu to move the
	 * face on to the next view (menu button id = the face's ordinal).
	 */
	private class ButtonFace extends ButtonIcon
	{
		private final Direction face;

		ButtonFace(int x, int y, Direction face)
		{
			super(x, y, FACE_BUTTON_SIZE, FACE_BUTTON_SIZE);
			this.face = face;
		}

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int button)
		{
			if (button != 0 || !this.clicked(mouseX, mouseY)) return false;
			GuiSidedContainer.this.minecraft.gameMode.handleInventoryButtonClick(GuiSidedContainer.this.menu.containerId, this.face.ordinal());
			return true;
		}

		@Override
		protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
		{
			GuiSidedContainer.this.renderFaceButton(graphics, this, this.face, mouseX, mouseY, partialTicks);
			graphics.drawCenteredString(GuiSidedContainer.this.font, this.face.getName().substring(0, 1).toUpperCase(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, this.isHovered ? 0xFFFFFF55 : -1);
		}
	}

	/**
	 * A dark box with the info lines wrapped to its width; it takes no clicks.
	 */
	private class InfoBox extends AbstractWidget
	{
		private final List<String> lines;

		InfoBox(int x, int y, int width, int height, List<String> lines)
		{
			super(x, y, width, height, Component.empty());
			this.lines = lines;
			this.active = false;
		}

		@Override
		protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
		{
			graphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 0xC0101010);
			int y = this.getY() + 4;

			for (String line : this.lines)
			{
				if (line == null)
				{
					y += 4;
					continue;
				}

				FormattedText text = FormattedText.of(line);
				graphics.drawWordWrap(GuiSidedContainer.this.font, text, this.getX() + 4, y, this.width - 8, -1);
				y += GuiSidedContainer.this.font.wordWrapHeight(text, this.width - 8);
			}
		}

		@Override
		protected void updateWidgetNarration(NarrationElementOutput output)
		{
		}
	}
}
