/*
 * Stand-in for the JEI interface mezz.jei.api.recipe.transfer.IRecipeTransferError: why a recipe
 * cannot be moved into a menu. The mod reads none of its members.
 */
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferError
{
}
