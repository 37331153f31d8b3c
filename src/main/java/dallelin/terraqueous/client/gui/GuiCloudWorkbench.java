/*
 * Draws the cloud workbench container screen with a vanilla recipe book beside it. Initialisation
 * builds the book and lets it choose the panel's left edge. A toggle button recomputes that edge
 * and moves itself each time it is pressed. Rendering, hover, click and slot events are all passed
 * to the book. When the screen is narrow and the book is showing, the book takes over input and
 * only the panel background is drawn beneath it.
 */
package dallelin.terraqueous.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

import dallelin.core.client.GuiFunctions;
import dallelin.terraqueous.common.inventory.ContainerCloudWorkbench;

public class GuiCloudWorkbench extends AbstractContainerScreen<ContainerCloudWorkbench> implements RecipeUpdateListener
{
	private final RecipeBookComponent recipeBookComponent = new RecipeBookComponent();
	/**
	 * Set in init when the screen is under 379 pixels wide. Combined with the book's isVisible
	 * state, it decides whether the book covers the panel.
	 */
	private boolean widthTooNarrow;
	
	public GuiCloudWorkbench(ContainerCloudWorkbench screenContainer, Inventory inv, Component titleIn)
	{
		super(screenContainer, inv, titleIn);
		this.imageWidth = 182;
		this.imageHeight = 188;
	}
	
	@Override
	protected void init()
	{
		super.init();
		
		this.widthTooNarrow = this.width < 379;
		// The book must be initialised before updateScreenPosition is asked for the left edge, and
		// the button is created afterwards so it uses the updated leftPos.
		this.recipeBookComponent.init(this.width, this.height, this.minecraft, this.widthTooNarrow, this.menu);
		this.leftPos = this.recipeBookComponent.updateScreenPosition(this.width, this.imageWidth);
		this.addRenderableWidget(new ImageButton(this.leftPos + 5, this.height / 2 - 49, 20, 18, RecipeBookComponent.RECIPE_BUTTON_SPRITES, (button) -> 
		{
			this.recipeBookComponent.toggleVisibility();
			// After toggleVisibility the left edge can change, so the button is moved to stay 5
			// pixels in from it and 49 above the vertical centre.
			this.leftPos = this.recipeBookComponent.updateScreenPosition(this.width, this.imageWidth);
			button.setPosition(this.leftPos + 5, this.height / 2 - 49);
		}));
		
		this.addWidget(this.recipeBookComponent);
		this.setInitialFocus(this.recipeBookComponent);
		this.titleLabelX = 29;
	}
	
	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { /* NO OP */ }
	
	@Override
	protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
	{
		final int winX = this.leftPos;
		// Only the vertical position is centred; the horizontal one is the left edge chosen by the
		// recipe book.
		final int winY = (this.height - this.imageHeight) / 2;
		
		GuiFunctions.enterDrawTextureStateWithBlend();
		ResourceLocation texture = Textures.CLOUD_WORKBENCH.get();
		
		// Two regions, 90 rows from v=68 and 98 from v=158, make up the 188-pixel height set in
		// the constructor.
		graphics.blit(texture, winX, winY, 0, 68, 182, 90);
		graphics.blit(texture, winX, winY + 90, 0, 158, 182, 98);
		
		GuiFunctions.exitDrawTextureStateWithBlend();
	}
	
	@Override
	public void containerTick()
	{
		super.containerTick();
		this.recipeBookComponent.tick();
	}
	
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
	{
		// In the narrow case with the book showing, only the background and panel are drawn under
		// the book, so slots and items are not rendered.
		if (this.recipeBookComponent.isVisible() && this.widthTooNarrow)
		{
			this.renderBackground(graphics, mouseX, mouseY, partialTicks);
			this.recipeBookComponent.render(graphics, mouseX, mouseY, partialTicks);
		}
		else
		{
			// super draws the background itself, so the book comes after it to stay visible.
			super.render(graphics, mouseX, mouseY, partialTicks);
			this.recipeBookComponent.render(graphics, mouseX, mouseY, partialTicks);
			// renderGhostRecipe runs after super, so its output lies over the container's drawing.
			this.recipeBookComponent.renderGhostRecipe(graphics, this.leftPos, this.topPos, true, partialTicks);
		}
		
		this.renderTooltip(graphics, mouseX, mouseY);
		this.recipeBookComponent.renderTooltip(graphics, this.leftPos, this.topPos, mouseX, mouseY);
	}
	
	@Override
	protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY)
	{
		// Reports no hit while the book covers a narrow screen, so slots underneath cannot be
		// hovered.
		return (!this.widthTooNarrow || !this.recipeBookComponent.isVisible()) && super.isHovering(x, y, width, height, mouseX, mouseY);
	}
	
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int mouseButton)
	{
		if (this.recipeBookComponent.mouseClicked(mouseX, mouseY, mouseButton))
		{
			this.setFocused(this.recipeBookComponent);
			return true;
		}
		
		// The book sees every click first. On a narrow screen with the book showing, any remaining
		// click is consumed so it never reaches the hidden slots.
		return this.widthTooNarrow && this.recipeBookComponent.isVisible() ? true : super.mouseClicked(mouseX, mouseY, mouseButton);
	}
 
	@Override
	protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeftIn, int guiTopIn, int mouseButton)
	{
		// outsidePanel is true when the click lies outside the panel rectangle, and the result
		// requires both that and the book's own hasClickedOutside check.
		boolean outsidePanel = mouseX < guiLeftIn || mouseY < guiTopIn || mouseX >= guiLeftIn + this.imageWidth || mouseY >= guiTopIn + this.imageHeight;
		return this.recipeBookComponent.hasClickedOutside(mouseX, mouseY, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, mouseButton) && outsidePanel;
	}
 
	@Override
	protected void slotClicked(Slot slotIn, int slotId, int mouseButton, ClickType type)
	{
		super.slotClicked(slotIn, slotId, mouseButton, type);
		// The book is told about each slot click only after the container has handled it.
		this.recipeBookComponent.slotClicked(slotIn);
	}
 
	@Override
	public void recipesUpdated()
	{
		this.recipeBookComponent.recipesUpdated();
	}
 
	@Override
	public RecipeBookComponent getRecipeBookComponent()
	{
		return this.recipeBookComponent;
	}
}
