/*
 * Stand-in for the JEI enum mezz.jei.api.recipe.RecipeIngredientRole: what a recipe slot's
 * ingredients are to the recipe. It holds only the values the mod uses.
 */
package mezz.jei.api.recipe;

public enum RecipeIngredientRole
{
	INPUT,
	OUTPUT
}
