/*
 * Adds recipes that turn this mod's coconut and pineapple stacks into three Tropicraft coconut
 * chunks or pineapple cubes, but only when the food item exists.
 */
package dallelin.terraqueous.modintegration.tropicraft;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import dallelin.core.common.RecipeHelper;
import dallelin.terraqueous.Values;

public class Tropicraft_Extras
{
	public static void addRecipes()
	{
		if (Values.itemMultiFood == null) return;

		RecipeHelper recipe = new RecipeHelper(Values.logTerraqueous);
		// The item is looked up in the item registry by its Tropicraft name, and a null result
		// skips only that recipe.
		Item item = (Item)Item.field_150901_e.func_82594_a(new ResourceLocation("tropicraft", "coconutChunk"));
	    if (item != null) recipe.addShapelessRecipe(new ItemStack(item, 3), (Object)Values.stacks.get("coconut"));
	    item = (Item)Item.field_150901_e.func_82594_a(new ResourceLocation("tropicraft", "pineappleCubes"));
	    if (item != null) recipe.addShapelessRecipe(new ItemStack(item, 3), (Object)Values.stacks.get("pineapple"));
	}
}
