/*
 * Checks how the ender table recipe handler places matching recipes into option slots and prices
 * them. The test adds two simple recipes to the shared handler instance and looks them up by input
 * stack and material stack. It then asks the handler for result, material cost, exp cost and
 * tooltip hiding on the returned set. The finally block removes both recipes so the shared
 * instance is left without them for other tests.
 */
package dallelin.terraqueous.api.machines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import dallelin.terraqueous.api.machines.IEnderTableRecipe.EnumOption;

class EnderTableRecipeHandlerTest
{
	/**
	 * Registers a new item in the "test" namespace; every call in the test passes a different
	 * name, so each call makes a separate item.
	 */
	private static Item item(String name)
	{
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("test", "ender_table_" + name), new Item(new Item.Properties()));
	}

	@Test
	void aSimpleRecipeFillsOnlyTheMiddleOptionAndNeedsItsMaterial()
	{
		Item talisman = item("talisman"), eye = item("eye"), nugget = item("nugget"), monocle = item("monocle");
		// Infuse turns a talisman into a monocle with no material item and a material cost of 0,
		// which is why it matches only an empty material slot.
		SimpleEnderTableRecipe infuse = new SimpleEnderTableRecipe(new ItemStack(monocle), new ItemStack(talisman), null, 0, 5, 0F, "infuse", true);
		// Fusion needs nuggets with a material cost of 9; that is the value getMaterialCost
		// returns below and the amount that 8 nuggets fall short of.
		SimpleEnderTableRecipe fusion = new SimpleEnderTableRecipe(new ItemStack(monocle), new ItemStack(eye), nugget, 9, 5, 0F, "fusion", true);
		EnderTableRecipeHandler.INSTANCE.addEnderTableRecipe(infuse);
		EnderTableRecipeHandler.INSTANCE.addEnderTableRecipe(fusion);

		// Both recipes stay on the shared INSTANCE for the whole run unless removed, so removal
		// sits in finally and still happens when an assertion fails.
		try
		{
			// A recipe without material matches only an empty material slot.
			EnderTableRecipeHandler.RecipeSet set = EnderTableRecipeHandler.INSTANCE.getRecipes(new ItemStack(talisman), ItemStack.EMPTY, 0F, null);
			assertNull(set.get(EnumOption.FIRST));
			assertSame(infuse, set.get(EnumOption.SECOND));
			assertNull(set.get(EnumOption.THIRD));
			// No other recipe takes a talisman, so adding a nugget leaves the set with nothing in
			// any option.
			assertTrue(EnderTableRecipeHandler.INSTANCE.getRecipes(new ItemStack(talisman), new ItemStack(nugget), 0F, null).isEmpty());

			// The material must hold at least the material cost.
			assertTrue(EnderTableRecipeHandler.INSTANCE.getRecipes(new ItemStack(eye), new ItemStack(nugget, 8), 0F, null).isEmpty());
			// Nine nuggets meet the cost of 9 exactly, one above the stack of 8 that found
			// nothing.
			EnderTableRecipeHandler.RecipeSet fused = EnderTableRecipeHandler.INSTANCE.getRecipes(new ItemStack(eye), new ItemStack(nugget, 9), 0F, null);
			assertTrue(EnderTableRecipeHandler.INSTANCE.hasAnyEnchantResult(fused, new ItemStack(eye), new ItemStack(nugget, 9)));
			// get(1) is the index form of SECOND, the slot a simple recipe fills; get(0) below is
			// the empty FIRST slot.
			assertEquals(9, EnderTableRecipeHandler.INSTANCE.getMaterialCost(fused.get(1), new ItemStack(eye), new ItemStack(nugget, 9), EnumOption.SECOND));
			assertSame(monocle, EnderTableRecipeHandler.INSTANCE.getEnchantResult(fused.get(1), new ItemStack(eye), new ItemStack(nugget, 9), EnumOption.SECOND).getItem());

			// A missing option gives no result, no cost and a hidden clue.
			assertFalse(EnderTableRecipeHandler.INSTANCE.hasEnchantResult(fused.get(0), new ItemStack(eye), new ItemStack(nugget, 9), EnumOption.FIRST));
			assertEquals(0, EnderTableRecipeHandler.INSTANCE.getExpCost(fused.get(0), new ItemStack(eye), new ItemStack(nugget, 9), EnumOption.FIRST));
			// A null recipe with empty stacks still answers true, so the clue for an empty option
			// stays hidden.
			assertTrue(EnderTableRecipeHandler.INSTANCE.obfuscateTooltip(null, ItemStack.EMPTY, ItemStack.EMPTY, EnumOption.FIRST));
		}
		finally
		{
			EnderTableRecipeHandler.INSTANCE.removeEnderTableRecipe(infuse);
			EnderTableRecipeHandler.INSTANCE.removeEnderTableRecipe(fusion);
		}
	}
}
