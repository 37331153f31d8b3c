/*
 * An abstract container screen that places the recipe book beside the crafting grid. Setup
 * initialises the book and moves the screen's left edge to make room for it. Draw, click, key and
 * slot events go to the book first or alongside the normal handling. When the screen is narrower
 * than 379 pixels and the book is open, the book covers the container, so container drawing and
 * slot hit tests are turned off. Subclasses can move or retexture the toggle button through
 * getBookParameters and getBookTexture.
 */
package dallelin.terraqueous.client.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.client.gui.recipebook.IRecipeShownListener;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;

import dallelin.terraqueous.common.inventory.ContainerCloudWorkbench;

public abstract class GuiCraftingContainer extends GuiContainer implements IRecipeShownListener
{
	private static final ResourceLocation BOOK_TEXTURE = new ResourceLocation("textures/gui/container/crafting_table.png");
	private GuiButtonImage recipeButton;
	private final GuiRecipeBook recipeBookGui = new GuiRecipeBook();
	/**
	 * True when the screen width is under 379, e.g. 320; then an open book replaces the container
	 * view instead of sitting beside it.
	 */
	private boolean widthTooNarrow;

	public GuiCraftingContainer(Container container)
	{
		super(container);
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		this.widthTooNarrow = this.field_146294_l < 379;
		// The container must be a ContainerCloudWorkbench here, because the book is given its
		// field_75162_e.
		this.recipeBookGui.func_194303_a(this.field_146294_l, this.field_146295_m, this.field_146297_k, this.widthTooNarrow, ((ContainerCloudWorkbench) this.field_147002_h).field_75162_e);
		// The left edge depends on the book state, so it is worked out before the button that uses
		// it is built.
		this.field_147003_i = this.recipeBookGui.func_193011_a(this.widthTooNarrow, this.field_146294_l, this.field_146999_f);

		int[] book = getBookParameters();
		this.recipeButton = new GuiButtonImage(book[0], book[1], book[2], book[3], book[4], book[5], book[6], book[7], this.getBookTexture());
		this.field_146292_n.add(this.recipeButton);
	}

	protected int[] getBookParameters()
	{
		// Values are button id, x, y, width, height, texture x, texture y and hover offset. Id 10
		// is the one the button handler checks, and entries 1 and 2 are read again to move the
		// button after a toggle.
		return new int[] { 10, this.field_147003_i + 8, this.field_146295_m / 2 - 49, 20, 18, 0, 168, 19 };
	}

	protected ResourceLocation getBookTexture() { return BOOK_TEXTURE; }

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		this.recipeBookGui.func_193957_d();
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		func_146276_q_();

		// Narrow screen with the book open: only the background and the book are drawn, which
		// hides the container slots.
		if (this.recipeBookGui.func_191878_b() && this.widthTooNarrow)
		{
			func_146976_a(partialTicks, mouseX, mouseY);
			this.recipeBookGui.func_191861_a(mouseX, mouseY, partialTicks);
		}
		else
		{
			this.recipeBookGui.func_191861_a(mouseX, mouseY, partialTicks);
			super.func_73863_a(mouseX, mouseY, partialTicks);
			this.recipeBookGui.func_191864_a(this.field_147003_i, this.field_147009_r, true, partialTicks);
		}

		func_191948_b(mouseX, mouseY);
		this.recipeBookGui.func_191876_c(this.field_147003_i, this.field_147009_r, mouseX, mouseY);
	}

	@Override
	protected boolean func_146978_c(int rectX, int rectY, int rectWidth, int rectHeight, int pointX, int pointY)
	{
		// Turns off slot hit tests while the book covers the container, so hovering and clicks do
		// not reach hidden slots.
		return (!this.widthTooNarrow || !this.recipeBookGui.func_191878_b()) && super.func_146978_c(rectX, rectY, rectWidth, rectHeight, pointX, pointY);
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		// The book takes the click first. The normal handling runs only if the book ignores the
		// click and is not covering the container.
		if (!this.recipeBookGui.func_191862_a(mouseX, mouseY, mouseButton))
		{
			if (!this.widthTooNarrow || !this.recipeBookGui.func_191878_b()) super.func_73864_a(mouseX, mouseY, mouseButton);
		}
	}

	protected boolean func_193983_c(int mouseX, int mouseY, int guiLeft, int guiTop)
	{
		// True when the point lies outside the container's rectangle; the book must also report
		// the click as outside itself.
		boolean flag = mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + this.field_146999_f || mouseY >= guiTop + this.field_147000_g;
		return this.recipeBookGui.func_193955_c(mouseX, mouseY, this.field_147003_i, this.field_147009_r, this.field_146999_f, this.field_147000_g) && flag;
	}

	protected void func_146284_a(GuiButton button)
	{
		if (button.field_146127_k == 10)
		{
			this.recipeBookGui.func_193014_a(this.widthTooNarrow, ((ContainerWorkbench) this.field_147002_h).field_75162_e);
			this.recipeBookGui.func_191866_a();
			// Toggling the book moves the screen's left edge, so the edge is worked out again and
			// the button moved to match.
			this.field_147003_i = this.recipeBookGui.func_193011_a(this.widthTooNarrow, this.field_146294_l, this.field_146999_f);

			int[] book = getBookParameters();
			this.recipeButton.func_191746_c(book[1], book[2]);
		}
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		if (!this.recipeBookGui.func_191859_a(typedChar, keyCode)) super.func_73869_a(typedChar, keyCode);
	}

	@Override
	protected void func_184098_a(Slot slotIn, int slotId, int mouseButton, ClickType type)
	{
		super.func_184098_a(slotIn, slotId, mouseButton, type);
		// Tells the book which slot was just clicked, after the normal slot handling.
		this.recipeBookGui.func_191874_a(slotIn);
	}

	@Override
	public void func_192043_J_()
	{
		this.recipeBookGui.func_193948_e();
	}

	@Override
	public void func_146281_b()
	{
		// Book cleanup runs before the container screen closes.
		this.recipeBookGui.func_191871_c();
		super.func_146281_b();
	}

	@Override
	public GuiRecipeBook func_194310_f() { return this.recipeBookGui; }
}
