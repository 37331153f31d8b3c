/*
 * Builds the ender table recipe list for JEI from every registered IEnderTableRecipe, trying each
 * of three options per recipe. The first stack of each input ingredient is used to ask the recipe
 * for its result and costs. The wrapper then gets the full stack arrays, so JEI can show every
 * alternative.
 */
package dallelin.terraqueous.modintegration.jei;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.apache.commons.lang3.tuple.Pair;

import dallelin.terraqueous.api.machines.EnderTableRecipeHandler;
import dallelin.terraqueous.api.machines.IEnderTableRecipe;

public class EnderTableHandlers
{
	public static List<EnderTableRecipeWrapper> buildRecipeList()
	{
		List<EnderTableRecipeWrapper> list = new ArrayList<>();

		for (IEnderTableRecipe recipe : EnderTableRecipeHandler.INSTANCE.getTableRecipes())
		{
			// An exception drops the remaining options of that recipe only. Wrappers already added
			// for it are kept, and the loop moves on to the next recipe.
			try
			{
				for (int i = 0; i < 3; i++) // Number of acceptable options - should match (IEnderTableRecipe.EnumOption)
				{
					IEnderTableRecipe.EnumOption option = IEnderTableRecipe.EnumOption.byIndex(i);
					Pair<Ingredient, Ingredient> inputs = recipe.getInput(option);

					// Both ingredients of the pair must exist, but only the enchant side must
					// yield a non-empty first stack.
					if (inputs == null || inputs.getLeft() == null || inputs.getRight() == null) continue; // Invalid Recipe
	
					ItemStack[] inputEnchant = inputs.getLeft().getItems();
					if (inputEnchant == null || inputEnchant.length == 0) continue; // Invalid Recipe?
	
					ItemStack enchantStack = inputEnchant[0];
					if (enchantStack.isEmpty()) continue; // Invalid Recipe
	
					ItemStack[] inputMaterial = inputs.getRight().getItems();
					// An empty material ingredient falls back to EMPTY, so result and costs are
					// still queried.
					ItemStack materialStack = inputMaterial == null || inputMaterial.length == 0 ? ItemStack.EMPTY : inputMaterial[0];
	
					ItemStack result = recipe.getResult(enchantStack, materialStack, option);
					// An option whose result is empty is not listed.
					if(result.isEmpty()) continue; // Invalid Recipe?
	
					int expCost = recipe.getExpCost(enchantStack, materialStack, option);
					int matCost = recipe.getMaterialCost(enchantStack, materialStack, option);
					float ePower = recipe.getEPower(enchantStack, materialStack, option);
	
					list.add(new EnderTableRecipeWrapper(result, inputEnchant, inputMaterial, expCost, matCost, ePower));
				}
			}
			catch(Exception e)
			{
				// Invalid Recipe?
			}
		}

		return list;
	}
}
