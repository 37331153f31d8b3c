/*
 * Stand-in for the JEI interface mezz.jei.api.recipe.transfer.IRecipeTransferHandler: moves the
 * items of a recipe into an open menu when the player presses a recipe's transfer button. It holds
 * only the members the mod overrides.
 */
package mezz.jei.api.recipe.transfer;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;

public interface IRecipeTransferHandler<C extends AbstractContainerMenu, R>
{
	Class<? extends C> getContainerClass();

	Optional<MenuType<C>> getMenuType();

	RecipeType<R> getRecipeType();

	@Nullable
	IRecipeTransferError transferRecipe(C container, R recipe, IRecipeSlotsView recipeSlots, Player player, boolean maxTransfer, boolean doTransfer);
}
