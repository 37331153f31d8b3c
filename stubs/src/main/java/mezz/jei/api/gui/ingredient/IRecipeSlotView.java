/*
 * Stand-in for the JEI interface mezz.jei.api.gui.ingredient.IRecipeSlotView: one slot of a laid
 * out recipe, its role and the ingredients it shows. It holds only the members the mod calls.
 */
package mezz.jei.api.gui.ingredient;

import java.util.Optional;
import java.util.stream.Stream;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotView
{
	RecipeIngredientRole getRole();

	<T> Stream<T> getIngredients(IIngredientType<T> ingredientType);

	<T> Optional<T> getDisplayedIngredient(IIngredientType<T> ingredientType);
}
