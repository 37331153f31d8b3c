/*
 * Defines the JEI category that shows ender table recipes. It uses a 116 by 34 piece of the ender
 * table texture as background, the ender book item texture as icon, and a title from the block's
 * localization key. JEI calls setRecipe to place one output and two input slots, which the wrapper
 * fills. Drawing and tooltips are passed on to the same wrapper.
 */
package dallelin.terraqueous.modintegration.jei;

import java.util.List;

import javax.annotation.Nonnull;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import dallelin.core.client.Localization;
import dallelin.terraqueous.client.gui.Textures;

public class EnderTableRecipeCategory implements IRecipeCategory<EnderTableRecipeWrapper>
{
	public static final RecipeType<EnderTableRecipeWrapper> ENDERTABLE = RecipeType.create("terraqueous", "endertable", EnderTableRecipeWrapper.class);
	private final IDrawable background;
	private final IDrawable icon;
	private final String localizedName;

	public EnderTableRecipeCategory(IGuiHelper guiHelper)
	{
		ResourceLocation location = ResourceLocation.fromNamespaceAndPath("terraqueous", "textures/item/ender_book.png");
		// Cut from the ender table texture at x 140, y 0, which is the area the wrapper's pixel
		// positions are drawn against.
		background = guiHelper.createDrawable(Textures.ENDERTABLE.get(), 140, 0, 116, 34);
		icon = guiHelper.drawableBuilder(location, 0, 0, 16, 16).setTextureSize(16, 16).build();
		localizedName = Localization.get("block.terraqueous.ender_table");
	}

	@Nonnull
	@Override
	public RecipeType<EnderTableRecipeWrapper> getRecipeType()
	{
		return ENDERTABLE;
	}

	@Nonnull
	@Override
	public Component getTitle()
	{
		return Component.literal(localizedName);
	}

	@Nonnull
	@Override
	public IDrawable getBackground()
	{
		return background;
	}

	@Override
	public IDrawable getIcon()
	{
		return icon;
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder layout, EnderTableRecipeWrapper wrapper, IFocusGroup focuses)
	{
		// The output slot sits at 94,8 and the two input slots side by side, 18 pixels apart, at
		// y 4. JEI places the ingredient, one pixel inside its slot.
		IRecipeSlotBuilder output = layout.addSlot(RecipeIngredientRole.OUTPUT, 95, 9);
		// The wrapper supplies input lists in the order enchant items then materials, so the first
		// input shows the enchant candidates and the second the materials.
		wrapper.getIngredients(List.of(layout.addSlot(RecipeIngredientRole.INPUT, 1, 5), layout.addSlot(RecipeIngredientRole.INPUT, 19, 5)), output);
	}

	@Override
	public void draw(EnderTableRecipeWrapper wrapper, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY)
	{
		wrapper.drawInfo(graphics, Minecraft.getInstance(), mouseX, mouseY);
	}

	@Override
	public List<Component> getTooltipStrings(EnderTableRecipeWrapper wrapper, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY)
	{
		return wrapper.getTooltipStrings(mouseX, mouseY);
	}
}
