/*
 * Stand-in for the Minecraft client class AbstractWidget: a rectangle on a screen with a message
 * and active, visible and hovered flags. It keeps its position, size, message and flags, answers
 * hit tests from them, and draws nothing. It holds only the members the mod calls or overrides.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.components.events.GuiEventListener;

/**
 * The hover and hit tests use the bounds and the active and visible flags alone, and nothing is
 * drawn, narrated or shown as a tooltip.
 */
public abstract class AbstractWidget implements Renderable, GuiEventListener
{
	protected int width;
	protected int height;
	private int x;
	private int y;
	private Component message;
	protected boolean isHovered;
	public boolean active = true;
	public boolean visible = true;

	public AbstractWidget(int x, int y, int width, int height, Component message)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public final void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
		if (this.visible)
		{
			this.isHovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
			this.renderWidget(graphics, mouseX, mouseY, partialTick);
		}
	}

	protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

	protected abstract void updateWidgetNarration(NarrationElementOutput output);

	protected void defaultButtonNarrationText(NarrationElementOutput output)
	{
		output.add(NarratedElementType.TITLE, Component.translatable("gui.narrate.button", this.message));
	}

	/**
	 * Only answers the hit test; Minecraft's widget also plays the click sound and calls onClick
	 * when it takes the click.
	 */
	public boolean mouseClicked(double mouseX, double mouseY, int button)
	{
		return button == 0 && this.clicked(mouseX, mouseY);
	}

	protected boolean clicked(double mouseX, double mouseY)
	{
		return this.active && this.visible && this.isMouseOver(mouseX, mouseY);
	}

	public boolean isMouseOver(double mouseX, double mouseY)
	{
		return this.active && this.visible && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}

	public int getX()
	{
		return this.x;
	}

	public int getY()
	{
		return this.y;
	}

	public int getWidth()
	{
		return this.width;
	}

	public int getHeight()
	{
		return this.height;
	}

	public Component getMessage()
	{
		return this.message;
	}

	private boolean focused;

	@Override
	public void setFocused(boolean focused)
	{
		this.focused = focused;
	}

	@Override
	public boolean isFocused()
	{
		return this.focused;
	}

	public boolean isHovered()
	{
		return this.isHovered;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setMessage(Component message)
	{
		this.message = message;
	}
}
