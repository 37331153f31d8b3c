/*
 * Stand-in for the Minecraft client class AbstractContainerScreen: the screen of a menu. It keeps the
 * menu, the panel size and position, the label positions and the hovered slot; it finds the slot
 * under the mouse from the slot positions and hands slot clicks to the client's game mode. It draws
 * nothing and holds only the members the mod calls or overrides.
 */
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuAccess;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

/**
 * Runs each click on an active slot, or outside the panel, as a plain pickup; Minecraft's screen
 * also makes shift quick-moves, drag splitting, double-click collecting, throwing and cloning from
 * the same input.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T>
{
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int titleLabelX;
	protected int titleLabelY;
	protected int inventoryLabelX;
	protected int inventoryLabelY;
	protected final T menu;
	protected final Component playerInventoryTitle;
	@Nullable
	protected Slot hoveredSlot;
	protected int leftPos;
	protected int topPos;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title)
	{
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = Component.translatable("container.inventory");
		this.titleLabelX = 8;
		this.titleLabelY = 6;
		this.inventoryLabelX = 8;
		this.inventoryLabelY = this.imageHeight - 94;
	}

	@Override
	protected void init()
	{
		this.leftPos = (this.width - this.imageWidth) / 2;
		this.topPos = (this.height - this.imageHeight) / 2;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
		super.render(graphics, mouseX, mouseY, partialTick);
		// Only finds the hovered slot; Minecraft's screen also draws the hover highlight and the
		// carried item.
		this.hoveredSlot = null;

		for (Slot slot : this.menu.slots)
		{
			if (slot.isActive()) this.renderSlot(graphics, slot);
			if (slot.isActive() && this.isHovering(slot, mouseX, mouseY)) this.hoveredSlot = slot;
		}

		this.renderLabels(graphics, mouseX, mouseY);
	}

	@Override
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
		super.renderBackground(graphics, mouseX, mouseY, partialTick);
		this.renderBg(graphics, partialTick, mouseX, mouseY);
	}

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY)
	{
		graphics.drawString(this.font, this.title.getString(), this.titleLabelX, this.titleLabelY, 0x404040, false);
		graphics.drawString(this.font, this.playerInventoryTitle.getString(), this.inventoryLabelX, this.inventoryLabelY, 0x404040, false);
	}

	protected void renderSlot(GuiGraphics graphics, Slot slot)
	{
	}

	protected void renderTooltip(GuiGraphics graphics, int x, int y)
	{
	}

	private boolean isHovering(Slot slot, double mouseX, double mouseY)
	{
		return this.isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY);
	}

	/**
	 * Whether the mouse is over the rectangle, given relative to the panel's top left corner.
	 */
	protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY)
	{
		double relX = mouseX - this.leftPos;
		double relY = mouseY - this.topPos;
		return relX >= (double) (x - 1) && relX < (double) (x + width + 1) && relY >= (double) (y - 1) && relY < (double) (y + height + 1);
	}

	@Nullable
	private Slot findSlot(double mouseX, double mouseY)
	{
		for (Slot slot : this.menu.slots)
		{
			if (slot.isActive() && this.isHovering(slot, mouseX, mouseY)) return slot;
		}

		return null;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button)
	{
		if (super.mouseClicked(mouseX, mouseY, button)) return true;
		Slot slot = this.findSlot(mouseX, mouseY);
		int slotId = slot == null ? -1 : slot.index;
		if (this.hasClickedOutside(mouseX, mouseY, this.leftPos, this.topPos, button)) slotId = AbstractContainerMenu.SLOT_CLICKED_OUTSIDE;
		if (slotId != -1) this.slotClicked(slot, slotId, button, ClickType.PICKUP);
		return true;
	}

	protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton)
	{
		return mouseX < (double) guiLeft || mouseY < (double) guiTop || mouseX >= (double) (guiLeft + this.imageWidth) || mouseY >= (double) (guiTop + this.imageHeight);
	}

	protected void slotClicked(@Nullable Slot slot, int slotId, int mouseButton, ClickType type)
	{
		if (slot != null) slotId = slot.index;
		if (this.minecraft != null && this.minecraft.gameMode != null) this.minecraft.gameMode.handleInventoryMouseClick(this.menu.containerId, slotId, mouseButton, type, this.minecraft.player);
	}

	@Override
	public final void tick()
	{
		// Calls containerTick on every tick; Minecraft's screen first checks that the player is
		// alive and not removed, and closes the menu otherwise.
		super.tick();
		this.containerTick();
	}

	protected void containerTick()
	{
	}

	@Override
	public T getMenu()
	{
		return this.menu;
	}

	@Override
	public boolean isPauseScreen()
	{
		return false;
	}

	@Nullable
	public Slot getSlotUnderMouse()
	{
		return this.hoveredSlot;
	}

	public int getGuiLeft()
	{
		return this.leftPos;
	}

	public int getGuiTop()
	{
		return this.topPos;
	}

	public int getXSize()
	{
		return this.imageWidth;
	}

	public int getYSize()
	{
		return this.imageHeight;
	}
}
