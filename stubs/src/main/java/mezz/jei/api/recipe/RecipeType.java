/*
 * Stand-in for the JEI class mezz.jei.api.recipe.RecipeType: names a category's recipes by an id
 * and the recipes' class; two types with the same id and class are the same.
 */
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public record RecipeType<T>(ResourceLocation uid, Class<? extends T> recipeClass)
{
	public static <T> RecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass)
	{
		return new RecipeType<>(ResourceLocation.fromNamespaceAndPath(nameSpace, path), recipeClass);
	}
}
