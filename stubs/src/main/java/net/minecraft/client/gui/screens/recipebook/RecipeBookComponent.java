/*
 * Stand-in for the Minecraft client class RecipeBookComponent: the recipe book beside a crafting
 * screen. It keeps its size, menu, visibility and the width-too-narrow flag, and places the panel to
 * the right of the open book the way the host does. It draws nothing, shows no recipes and holds
 * only the members the mod calls.
 */
package net.minecraft.client.gui.screens.recipebook;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;

public class RecipeBookComponent implements Renderable, GuiEventListener
{
	public static final WidgetSprites RECIPE_BUTTON_SPRITES = new WidgetSprites(ResourceLocation.withDefaultNamespace("recipe_book/button"), ResourceLocation.withDefaultNamespace("recipe_book/button_highlighted"));

	private int width;
	private int height;
	@Nullable
	private Minecraft minecraft;
	private boolean widthTooNarrow;
	@Nullable
	private RecipeBookMenu<?, ?> menu;
	private boolean visible;
	private boolean focused;

	public void init(int width, int height, Minecraft minecraft, boolean widthTooNarrow, RecipeBookMenu<?, ?> menu)
	{
		this.width = width;
		this.height = height;
		this.minecraft = minecraft;
		this.widthTooNarrow = widthTooNarrow;
		this.menu = menu;
	}

	/**
	 * The panel's left edge: centred, or moved right of the book when the book is open on a wide
	 * enough screen.
	 */
	public int updateScreenPosition(int width, int imageWidth)
	{
		return this.isVisible() && !this.widthTooNarrow ? 177 + (width - imageWidth - 200) / 2 : (width - imageWidth) / 2;
	}

	public void toggleVisibility()
	{
		this.visible = !this.visible;
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public void tick()
	{
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
	}

	public void renderGhostRecipe(GuiGraphics graphics, int leftPos, int topPos, boolean bigResultSlot, float partialTick)
	{
	}

	public void renderTooltip(GuiGraphics graphics, int renderX, int renderY, int mouseX, int mouseY)
	{
	}

	public boolean hasClickedOutside(double mouseX, double mouseY, int x, int y, int width, int height, int button)
	{
		return true;
	}

	public void slotClicked(@Nullable Slot slot)
	{
	}

	public void recipesUpdated()
	{
	}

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
}
