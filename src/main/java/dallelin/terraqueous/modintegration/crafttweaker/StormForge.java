/*
 * CraftTweaker script entry points, exposed as mods.terraqueous.StormForge, that register Storm
 * Forge conversions. Both public overloads lead into one private method. That method logs and
 * skips a null or zero-amount result or input, and otherwise registers a StormForgeStackHandler
 * with StormForgeRegistry.
 */
package dallelin.terraqueous.modintegration.crafttweaker;

import crafttweaker.annotations.ModOnly;
import crafttweaker.annotations.ZenDoc;
import crafttweaker.annotations.ZenRegister;
import crafttweaker.api.item.IIngredient;
import crafttweaker.api.item.IItemStack;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.machines.StormForgeRegistry;

import stanhebben.zenscript.annotations.Optional;
import stanhebben.zenscript.annotations.ZenClass;
import stanhebben.zenscript.annotations.ZenMethod;

@ModOnly("terraqueous")
@ZenRegister
@ZenClass("mods.terraqueous.StormForge")
public class StormForge
{
	@ZenMethod
	public static void addConversion(IItemStack result, IIngredient input, int ticksToComplete, boolean lightningStrikeOnComplete)
	{
		// This overload never supplies an altResult and passes null instead.
		addConversion(result, input, ticksToComplete, lightningStrikeOnComplete, null);
	}

	@ZenMethod
	@ZenDoc("If provided altResult will be used if the StormForge is struck by lightning while processing this item")
	public static void addConversion(IItemStack result, IIngredient input, int ticksToComplete, @Optional IItemStack altResult)
	{
		// This overload always passes false for lightningStrikeOnComplete, so a script cannot ask
		// for both a completion strike and an altResult in one call.
		addConversion(result, input, ticksToComplete, false, altResult);
	}

	private static void addConversion(IItemStack result, IIngredient input, int ticksToComplete, boolean lightningStrikeOnComplete, IItemStack altResult)
	{
		// The result is checked before the input, so only the first problem is logged.
		if (result == null || result.getAmount() == 0)
			Values.logTerraqueous.error("Skipping invalid StormForgeConversion from CraftTweaker: result can not be null");
		else
		if (input == null || input.getAmount() == 0)
			Values.logTerraqueous.error("Skipping invalid StormForgeConversion from CraftTweaker: input can not be null");
		else
			StormForgeRegistry.register(new StormForgeStackHandler(result, input, ticksToComplete, lightningStrikeOnComplete, altResult));
	}
}
