/*
 * Turns on the turtle colorizer upgrade setting and adds its two shapeless recipes, but only when
 * the colorizer item exists.
 */
package dallelin.terraqueous.modintegration.computercraft;

import dan200.computercraft.api.ComputerCraftAPI;

import net.minecraft.item.ItemStack;

import dallelin.core.common.RecipeHelper;
import dallelin.terraqueous.Settings;
import dallelin.terraqueous.Values;

public class ComputerCraft_Active
{
	public static void init()
	{
		if (ComputerCraftAPI.class == null || Values.itemColorizer == null) return;

		Settings.INSTANCE.showTurtleColorizerUpgrade = true;

		RecipeHelper recipe = new RecipeHelper(Values.logTerraqueous);
		// Damage value 32767 is the wildcard, so a colorizer with any damage matches, paired with
		// any iron ingot ore entry.
		recipe.addShapelessOreRecipe(Values.stacks.get("turtle_colorizer"), new ItemStack(Values.itemColorizer, 1, 32767), "ingotIron");
		// Crafting the stack stored as turtle_colorizer_right alone gives back the plain turtle
		// colorizer.
		recipe.addShapelessOreRecipe(Values.stacks.get("turtle_colorizer"), Values.stacks.get("turtle_colorizer_right"));
	}
}
