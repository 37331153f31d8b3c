/*
 * Defines the JEI category that shows ender table recipes. It uses a 116 by 34 piece of the ender
 * table texture as background, the ender book item texture as icon, and a title from the block's
 * localization key. JEI calls setIngredients first, which defers to the wrapper, then setRecipe to
 * place one output and two input slots and fill them. Drawing and tooltips are passed on to the
 * same wrapper.
 */
package dallelin.terraqueous.modintegration.jei;

import java.util.List;

import javax.annotation.Nonnull;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.gui.ingredient.IGuiIngredientGroup;
import mezz.jei.api.gui.ingredient.IGuiItemStackGroup;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.client.Localization;
import dallelin.terraqueous.client.gui.Textures;

public class EnderTableRecipeCategory implements IRecipeCategory<EnderTableRecipeWrapper>
{
	public static final ResourceLocation ENDERTABLE = new ResourceLocation("terraqueous:endertable");
	private final IDrawable background;
	private final IDrawable icon;
	private final String localizedName;
	private final ICraftingGridHelper craftingGridHelper;
	/**
	 * Slot indices in the ingredient group: the output takes 0 and inputs start at 1, so the two
	 * inputs land at 1 and 2.
	 */
	private static final int craftOutputSlot = 0;
	private static final int craftInputSlot1 = 1;

	public EnderTableRecipeCategory(IGuiHelper guiHelper)
	{
		ResourceLocation location = new ResourceLocation("terraqueous", "textures/item/ender_book.png");
		// Cut from the ender table texture at x 140, y 0, which is the area the wrapper's pixel
		// positions are drawn against.
		background = guiHelper.createDrawable(Textures.ENDERTABLE.get(), 140, 0, 116, 34);
		icon = guiHelper.drawableBuilder(location, 0, 0, 16, 16).setTextureSize(16, 16).build();
		localizedName = Localization.get("block.terraqueous.ender_table");
		// The helper is given the first input index, so it writes input lists into slots 1, 2 and
		// onward rather than over the output slot.
		craftingGridHelper = guiHelper.createCraftingGridHelper(craftInputSlot1);
	}

	@Nonnull
	@Override
	public ResourceLocation getUid()
	{
		return ENDERTABLE;
	}

	@Override
	public Class<? extends EnderTableRecipeWrapper> getRecipeClass()
	{
		return EnderTableRecipeWrapper.class;
	}

	@Nonnull
	@Override
	public String getTitle()
	{
		return localizedName;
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
	public void setIngredients(EnderTableRecipeWrapper wrapper, IIngredients ingredients)
	{
		wrapper.getIngredients(ingredients);
	}

	@Override
	public void setRecipe(IRecipeLayout layout, EnderTableRecipeWrapper wrapper, IIngredients ingredients)
	{
		IGuiIngredientGroup<ItemStack> guiIngredientGroup = layout.getIngredientsGroup(VanillaTypes.ITEM);
		// Slots must be initialised before anything is set on them. The output sits at 94,8 and
		// the two inputs sit side by side, 18 pixels apart, at y 4.
		guiIngredientGroup.init(craftOutputSlot, false, 94, 8);
		guiIngredientGroup.init(craftInputSlot1, true, 0, 4);
		guiIngredientGroup.init(craftInputSlot1 + 1, true, 18, 4);
		// The wrapper supplies input lists in the order enchant items then materials, so slot 1
		// shows the enchant candidates and slot 2 the materials.
		craftingGridHelper.setInputs(guiIngredientGroup, ingredients.getInputs(VanillaTypes.ITEM));

		IGuiItemStackGroup guiItemStackGroup = layout.getItemStacks();
		// Only the first output entry is used, which is the single result the wrapper registers.
		guiItemStackGroup.set(craftOutputSlot, ingredients.getOutputs(VanillaTypes.ITEM).get(craftOutputSlot));
	}

	@Override @OnlyIn(Dist.CLIENT)
	public void draw(EnderTableRecipeWrapper wrapper, double mouseX, double mouseY)
	{
		wrapper.drawInfo(Minecraft.func_71410_x(), mouseX, mouseY);
	}

	@Override
	public List<String> getTooltipStrings(EnderTableRecipeWrapper wrapper, double mouseX, double mouseY)
	{
		return wrapper.getTooltipStrings(mouseX, mouseY);
	}
}
