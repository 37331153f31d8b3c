/*
 * Stand-in for the JEI interface mezz.jei.api.gui.builder.IRecipeLayoutBuilder: the slots a
 * category places for a recipe. It holds only the member the mod calls.
 */
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder
{
	IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
}
