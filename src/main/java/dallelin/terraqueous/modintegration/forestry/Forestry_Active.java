/*
 * Registers Forestry squeezer and fermenter recipes for this mod's foods, plants and saplings,
 * looking Forestry fluids up by name and skipping any group whose fluid or item is absent.
 */
package dallelin.terraqueous.modintegration.forestry;

import forestry.api.recipes.RecipeManagers;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import dallelin.core.common.Function;
import dallelin.terraqueous.Values;

public class Forestry_Active
{
	public static void init()
	{
		addRecipes();
	}

	private static void addRecipes()
	{
		Fluid biomass = FluidRegistry.getFluid("biomass");
		Fluid juice = FluidRegistry.getFluid("juice");
		Fluid honey = FluidRegistry.getFluid("honey");

		ItemStack mulch = Function.findItemStack("Forestry", "mulch");

		if (juice != null)
		{
			if (Values.itemMultiFood != null)
			{
				// Food metadata 0 through 12 each get their own juice recipe.
				for (byte b = 0; b < 13; b++)
				{
					ItemStack itemStack = new ItemStack(Values.itemMultiFood, 1, b);
					squeezer(itemStack, juice, mulch);
				}
			}

			if (Values.blockPlants != null)
			{
				ItemStack itemStack = new ItemStack(Values.blockPlants, 1, 2);
				squeezer(itemStack, juice, mulch);
			}
		}

		// Saplings of metadata 0 to 4 get a plain biomass recipe with modifier 1.0, plus
		// 1.5-modifier variants fed with juice or honey when those fluids exist.
		if (biomass != null && Values.blockSapling != null)
		{
			for (byte i = 0; i < 5; i++)
			{
				ItemStack treeSapling = new ItemStack(Values.blockSapling, 1, i);
				RecipeManagers.fermenterManager.addRecipe(treeSapling, 750, 1.0f, new FluidStack(biomass, 1));

				if (juice != null)
					RecipeManagers.fermenterManager.addRecipe(treeSapling, 750, 1.5f, new FluidStack(biomass, 1), new FluidStack(juice, 1));

				if (honey != null)
					RecipeManagers.fermenterManager.addRecipe(treeSapling, 750, 1.5f, new FluidStack(biomass, 1), new FluidStack(honey, 1));
			}
		}
	}

	private static void squeezer(ItemStack fruit, Fluid juice, ItemStack mulch)
	{
		// Each squeezer recipe yields 200 mB of juice; mulch is added as a byproduct only when it
		// was found, otherwise the recipe has no residue.
		if (mulch != null)
			RecipeManagers.squeezerManager.addRecipe(10, fruit, new FluidStack(juice, 200), mulch, 10);
		else
			RecipeManagers.squeezerManager.addRecipe(10, fruit, new FluidStack(juice, 200));
	}
}
