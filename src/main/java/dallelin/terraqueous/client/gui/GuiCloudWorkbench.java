/*
 * Draws the cloud workbench container screen with a vanilla recipe book beside it. Initialisation
 * builds the book and lets it choose the panel's left edge. A toggle button recomputes that edge
 * and moves itself each time it is pressed. Rendering, hover, click and slot events are all passed
 * to the book. When the screen is narrow and the book is showing, the book takes over input and
 * only the panel background is drawn beneath it.
 */
package dallelin.terraqueous.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.client.GuiFunctions;
import dallelin.terraqueous.common.inventory.ContainerCloudWorkbench;

@OnlyIn(Dist.CLIENT)
public class GuiCloudWorkbench extends AbstractContainerScreen<ContainerCloudWorkbench> implements RecipeUpdateListener
{
	private static final ResourceLocation RECIPE_BUTTON_TEXTURE = new ResourceLocation("textures/gui/recipe_button.png");
	private final RecipeBookComponent recipeBookComponent = new RecipeBookComponent();
	/**
	 * Set in m_7856_ when the screen is under 379 pixels wide. Combined with the book's m_100385_
	 * state, it decides whether the book covers the panel.
	 */
	private boolean widthTooNarrow;
	
	public GuiCloudWorkbench(ContainerCloudWorkbench screenContainer, Inventory inv, Component titleIn)
	{
		super(screenContainer, inv, titleIn);
		this.f_97726_ = 182;
		this.f_97727_ = 188;
	}
	
	@Override
	protected void m_7856_()
	{
		super.m_7856_();
		
		this.widthTooNarrow = this.f_96543_ < 379;
		// The book must be initialised before m_181401_ is asked for the left edge, and the button
		// is created afterwards so it uses the updated f_97735_.
		this.recipeBookComponent.m_100309_(this.f_96543_, this.f_96544_, Minecraft.m_91087_(), this.widthTooNarrow, (RecipeBookMenu<?>) this.f_97732_);
		this.f_97735_ = this.recipeBookComponent.m_181401_(this.f_96543_, this.f_97726_);
		this.m_142416_(new ImageButton(this.f_97735_ + 5, this.f_96544_ / 2 - 49, 20, 18, 0, 0, 19, RECIPE_BUTTON_TEXTURE, (button) -> 
		{
			this.recipeBookComponent.m_100384_();
			// After m_100384_ the left edge can change, so the button is moved to stay 5 pixels in
			// from it and 49 above the vertical centre.
			this.f_97735_ = this.recipeBookComponent.m_181401_(this.f_96543_, this.f_97726_);
			((ImageButton) button).m_94278_(this.f_97735_ + 5, this.f_96544_ / 2 - 49);
		}));
		
		this.m_7787_(this.recipeBookComponent);
		this.m_94718_(this.recipeBookComponent);
		this.f_97728_ = 29;
	}
	
	@Override
	protected void m_7027_(PoseStack matrixStack, int mouseX, int mouseY) { /* NO OP */ }
	
	@Override
	protected void m_7286_(PoseStack matrixStack, float partialTicks, int mouseX, int mouseY)
	{
		final int winX = this.f_97735_;
		// Only the vertical position is centred; the horizontal one is the left edge chosen by the
		// recipe book.
		final int winY = (this.f_96544_ - this.f_97727_) / 2;
		
		GuiFunctions.enterDrawTextureStateWithBlend();
		RenderSystem.m_157456_(0, Textures.CLOUD_WORKBENCH.get());
		
		// Two regions, 90 rows from v=68 and 98 from v=158, make up the 188-pixel height set in
		// the constructor.
		this.m_93228_(matrixStack, winX, winY, 0, 68, 182, 90);
		this.m_93228_(matrixStack, winX, winY + 90, 0, 158, 182, 98);
		
		GuiFunctions.exitDrawTextureStateWithBlend();
	}
	
	@Override
	public void m_181908_()
	{
		super.m_181908_();
		this.recipeBookComponent.m_100386_();
	}
	
	@Override
	public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks)
	{
		this.m_7333_(matrixStack);
		
		// In the narrow case with the book showing, only the panel background is drawn under the
		// book, so slots and items are not rendered.
		if (this.recipeBookComponent.m_100385_() && this.widthTooNarrow)
		{
			this.m_7286_(matrixStack, partialTicks, mouseX, mouseY);
			this.recipeBookComponent.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
		}
		else
		{
			this.recipeBookComponent.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
			super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
			// m_6545_ runs after super, so its output lies over the container's drawing.
			this.recipeBookComponent.m_6545_(matrixStack, this.f_97735_, this.f_97736_, true, partialTicks);
		}
		
		this.m_7025_(matrixStack, mouseX, mouseY);
		this.recipeBookComponent.m_100361_(matrixStack, this.f_97735_, this.f_97736_, mouseX, mouseY);
	}
	
	@Override
	protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY)
	{
		// Reports no hit while the book covers a narrow screen, so slots underneath cannot be
		// hovered.
		return (!this.widthTooNarrow || !this.recipeBookComponent.m_100385_()) && super.m_6774_(x, y, width, height, mouseX, mouseY);
	}
	
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int mouseButton)
	{
		if (this.recipeBookComponent.m_6375_(mouseX, mouseY, mouseButton)) return true;
		// The book sees every click first. On a narrow screen with the book showing, any remaining
		// click is consumed so it never reaches the hidden slots.
		return this.widthTooNarrow && this.recipeBookComponent.m_100385_() ? true : super.m_6375_(mouseX, mouseY, mouseButton);
	}
 
	@Override
	protected boolean m_7467_(double mouseX, double mouseY, int guiLeftIn, int guiTopIn, int mouseButton)
	{
		// flag is true when the click lies outside the panel rectangle, and the result requires
		// both that and the book's own m_100297_ check.
		boolean flag = mouseX < (double)guiLeftIn || mouseY < (double)guiTopIn || mouseX >= (double)(guiLeftIn + this.f_97726_) || mouseY >= (double)(guiTopIn + this.f_97727_);
		return this.recipeBookComponent.m_100297_(mouseX, mouseY, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_, mouseButton) && flag;
	}
 
	@Override
	protected void m_6597_(Slot slotIn, int slotId, int mouseButton, ClickType type)
	{
		super.m_6597_(slotIn, slotId, mouseButton, type);
		// The book is told about each slot click only after the container has handled it.
		this.recipeBookComponent.m_6904_(slotIn);
	}
 
	public void m_6916_()
	{
		this.recipeBookComponent.m_100387_();
	}
 
	@Override
	public void m_7861_()
	{
		// The book's m_100373_ runs before the base screen's own m_7861_.
		this.recipeBookComponent.m_100373_();
		super.m_7861_();
	}
 
	public RecipeBookComponent m_5564_()
	{
		return this.recipeBookComponent;
	}
}
