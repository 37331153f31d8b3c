/*
 * Stand-in for the Minecraft client class Screen. It holds only the members the mod calls and the
 * fields the mod's accessor reads; the host applies that accessor mixin to it, and the stand-in
 * does the same by implementing it. It draws nothing.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Renderable;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import dallelin.terraqueous.mixins.TA_Accessor_Screen;

/**
 * Passes input to its children and focused part much as Minecraft's screen does, but with no Tab
 * or arrow-key focus moves and no drag state.
 */
public class Screen implements Renderable, GuiEventListener, TA_Accessor_Screen
{
	private final List<Renderable> renderables = new ArrayList<>();

	private final List<GuiEventListener> children = new ArrayList<>();
	protected final Component title;
	public int width;
	public int height;
	@Nullable
	protected Minecraft minecraft;
	protected Font font;
	@Nullable
	private GuiEventListener focused;
	private boolean isFocused;

	protected Screen(Component title)
	{
		this.title = title;
	}

	@Override
	public List<Renderable> getRenderables()
	{
		return this.renderables;
	}

	public Component getTitle()
	{
		return this.title;
	}

	/**
	 * Sets the client and size, then rebuilds the widgets through init.
	 */
	public final void init(Minecraft minecraft, int width, int height)
	{
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		this.clearWidgets();
		this.init();
	}

	protected void init()
	{
	}

	public void tick()
	{
	}

	public void removed()
	{
	}

	public void onClose()
	{
		if (this.minecraft != null) this.minecraft.setScreen(null);
	}

	public boolean isPauseScreen()
	{
		return true;
	}

	public boolean shouldCloseOnEsc()
	{
		return true;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
		this.renderBackground(graphics, mouseX, mouseY, partialTick);

		for (Renderable renderable : this.renderables)
		{
			renderable.render(graphics, mouseX, mouseY, partialTick);
		}
	}

	/**
	 * Empty here; Minecraft's screen draws a dimmed, blurred or panorama background behind its
	 * widgets.
	 */
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
	}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget)
	{
		this.renderables.add(widget);
		return this.addWidget(widget);
	}

	protected <T extends Renderable> T addRenderableOnly(T renderable)
	{
		this.renderables.add(renderable);
		return renderable;
	}

	protected <T extends GuiEventListener> T addWidget(T listener)
	{
		this.children.add(listener);
		return listener;
	}

	protected void removeWidget(GuiEventListener listener)
	{
		if (listener instanceof Renderable) this.renderables.remove((Renderable) listener);
		this.children.remove(listener);
	}

	protected void clearWidgets()
	{
		this.renderables.clear();
		this.children.clear();
	}

	public List<? extends GuiEventListener> children()
	{
		return this.children;
	}

	@Nullable
	public GuiEventListener getFocused()
	{
		return this.focused;
	}

	public void setFocused(@Nullable GuiEventListener listener)
	{
		if (this.focused != null) this.focused.setFocused(false);
		if (listener != null) listener.setFocused(true);
		this.focused = listener;
	}

	protected void setInitialFocus(GuiEventListener listener)
	{
		this.setFocused(listener);
	}

	@Override
	public void setFocused(boolean focused)
	{
		this.isFocused = focused;
	}

	@Override
	public boolean isFocused()
	{
		return this.isFocused;
	}

	/**
	 * Unlike Minecraft's screen, no dragging flag is set when the left button lands on a child, so
	 * mouseDragged and mouseReleased go to the focused child whatever button was used.
	 */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button)
	{
		for (GuiEventListener child : this.children)
		{
			if (child.mouseClicked(mouseX, mouseY, button))
			{
				this.setFocused(child);
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean mouseReleased(double mouseX, double mouseY, int button)
	{
		return this.focused != null && this.focused.mouseReleased(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY)
	{
		return this.focused != null && this.focused.mouseDragged(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY)
	{
		for (GuiEventListener child : this.children)
		{
			if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
		}

		return false;
	}

	/**
	 * Escape (256) closes the screen; other keys go to the focused part.
	 */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers)
	{
		if (keyCode == 256 && this.shouldCloseOnEsc())
		{
			this.onClose();
			return true;
		}

		return this.focused != null && this.focused.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean keyReleased(int keyCode, int scanCode, int modifiers)
	{
		return this.focused != null && this.focused.keyReleased(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers)
	{
		return this.focused != null && this.focused.charTyped(codePoint, modifiers);
	}

	/**
	 * The stand-in has no keyboard: no key is ever held.
	 */
	public static boolean hasShiftDown()
	{
		return false;
	}
}
