/*
 * Stand-in for the JEI interface mezz.jei.api.recipe.vanilla.IJeiFuelingRecipe: a recipe of JEI's
 * fuel category. The mod reads none of its members.
 */
package mezz.jei.api.recipe.vanilla;

public interface IJeiFuelingRecipe
{
}
