/*
 * Stand-in for the JEI interface mezz.jei.api.registration.IRecipeRegistration: takes a plugin's
 * recipes, by recipe type, and its ingredients' information pages. It holds only the members the
 * mod calls.
 */
package mezz.jei.api.registration;

import java.util.List;

import net.minecraft.network.chat.Component;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeType;

public interface IRecipeRegistration
{
	<T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);

	<T> void addIngredientInfo(T ingredient, IIngredientType<T> ingredientType, Component... descriptionComponents);
}
