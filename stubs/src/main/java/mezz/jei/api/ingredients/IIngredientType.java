/*
 * Stand-in for the JEI interface mezz.jei.api.ingredients.IIngredientType: a kind of ingredient,
 * known by its class.
 */
package mezz.jei.api.ingredients;

public interface IIngredientType<T>
{
	Class<? extends T> getIngredientClass();
}
