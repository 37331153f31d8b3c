/*
 * Stand-in for the JEI interface mezz.jei.api.registration.IRecipeCategoryRegistration: takes a
 * plugin's recipe categories. It holds only the members the mod calls.
 */
package mezz.jei.api.registration;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoryRegistration
{
	void addRecipeCategories(IRecipeCategory<?>... recipeCategories);

	IJeiHelpers getJeiHelpers();
}
