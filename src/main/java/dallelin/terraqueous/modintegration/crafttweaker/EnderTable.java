/*
 * CraftTweaker script entry points, exposed as mods.terraqueous.EnderTable, that check script
 * arguments, log and skip bad ones, and pass good ones to EnderTableButtonOption and
 * EnderTableRecipe. A recipe is built either from one result directly or from up to three prebuilt
 * button options. It is registered with EnderTableRecipeHandler.INSTANCE only when building it
 * yields a non-null recipe.
 */
package dallelin.terraqueous.modintegration.crafttweaker;

import crafttweaker.annotations.ModOnly;
import crafttweaker.annotations.ZenRegister;
import crafttweaker.api.item.IIngredient;
import crafttweaker.api.item.IItemStack;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.machines.EnderTableRecipeHandler;

import stanhebben.zenscript.annotations.Optional;
import stanhebben.zenscript.annotations.ZenClass;
import stanhebben.zenscript.annotations.ZenMethod;

@ModOnly("terraqueous")
@ZenRegister
@ZenClass("mods.terraqueous.EnderTable")
public class EnderTable
{
	@ZenMethod
	public static EnderTableButtonOption buttonOption(IItemStack result, int experienceCost, float enchantPower, String tooltip, @Optional IIngredient inputMaterial)
	{
		return buttonOption(result, experienceCost, enchantPower, tooltip, true, inputMaterial);
	}

	@ZenMethod
	public static EnderTableButtonOption buttonOption(IItemStack result, int experienceCost, float enchantPower, String tooltip, boolean obfuscateTooltip, @Optional IIngredient inputMaterial)
	{
		// A null result, or one with amount 0, logs an error and returns null.
		// EnderTableButtonOption.create can also return null, so scripts that pass this option on
		// must allow for null.
		if (result == null || result.getAmount() == 0)
			Values.logTerraqueous.error("Skipping invalid EnderTable.buttonOption from CraftTweaker with tooltip: '" + tooltip + "' -- 'result' is null");
		else
			return EnderTableButtonOption.create(result, inputMaterial, experienceCost, enchantPower, tooltip, obfuscateTooltip);

		return null;
	}

	@ZenMethod
	public static void addRecipe(IItemStack result, IIngredient inputItem, int experienceCost, float enchantPower, String tooltip, @Optional IIngredient inputMaterial)
	{
		addRecipe(result, inputItem, experienceCost, enchantPower, tooltip, true, inputMaterial);
	}

	@ZenMethod
	public static void addRecipe(IItemStack result, IIngredient inputItem, int experienceCost, float enchantPower, String tooltip, boolean obfuscateTooltip, @Optional IIngredient inputMaterial)
	{
		// The checks run in order, result before inputItem, so only the first problem is logged.
		if (result == null || result.getAmount() == 0)
			Values.logTerraqueous.error("Skipping invalid EnderTable.addRecipe from CraftTweaker with tooltip: '" + tooltip + "' -- 'result' is null");
		else
		if (inputItem == null || inputItem.getAmount() == 0)
			Values.logTerraqueous.error("Skipping invalid EnderTable.addRecipe from CraftTweaker with tooltip: '" + tooltip + "' -- 'inputItem' is null");
		else
		{
			EnderTableRecipe recipe = EnderTableRecipe.create(result, inputItem, experienceCost, enchantPower, tooltip, obfuscateTooltip, inputMaterial);

			// EnderTableRecipe.create returns null when the button option built from result comes
			// back null, and then nothing is registered.
			if (recipe != null)
				EnderTableRecipeHandler.INSTANCE.addEnderTableRecipe(recipe);
		}
	}

	@ZenMethod
	public static void addRecipe(IIngredient inputItem, EnderTableButtonOption first, @Optional EnderTableButtonOption second, @Optional EnderTableButtonOption third)
	{
		if (inputItem == null || inputItem.getAmount() == 0)
			Values.logTerraqueous.error("Skipping invalid EnderTableRecipe from CraftTweaker: inputItem can not be null");
		else
		if (first == null && second == null && third == null)
			Values.logTerraqueous.error("Skipping invalid EnderTableRecipe from CraftTweaker: all button options are null");
		else
		{
			EnderTableRecipe recipe = EnderTableRecipe.create(inputItem, first, second, third);

			if (recipe != null)
				EnderTableRecipeHandler.INSTANCE.addEnderTableRecipe(recipe);
		}
	}
}
