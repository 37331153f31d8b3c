/*
 * Stand-in for the JEI interface mezz.jei.api.recipe.IFocusGroup: the ingredients the player looks
 * up, handed to a category as it lays out a recipe. The mod reads none of its members.
 */
package mezz.jei.api.recipe;

public interface IFocusGroup
{
}
