/*
 * Turns the "option" entry of a recipe condition into a supplier that looks the named setting up
 * in Configuration.CRAFTING. The lookup is deferred: the lambda reads the json and the config
 * field each time it is called, so the answer reflects the configuration at that moment rather
 * than at parse time.
 */
package dallelin.terraqueous.common.crafting;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import net.minecraft.util.JsonUtils;
import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;

import dallelin.terraqueous.Configuration;

public class ConditionFactory implements IConditionFactory
{
	public BooleanSupplier parse(JsonContext context, JsonObject json)
	{
		// Lowercasing makes the match case-insensitive, so "EnableWoolToString" in a recipe file
		// reaches the "enablewooltostring" case.
		return () -> getConfigSetting(JsonUtils.func_151200_h(json, "option").toLowerCase());
	}

	private boolean getConfigSetting(String option)
	{
		// Each case string is the all-lowercase form of its field name; a new option needs a case
		// written the same way or it will never match.
		switch(option)
		{
			case "enablewooltostring": return Configuration.CRAFTING.enableWoolToString;

			case "enablecrafting_tinydusttoenderdust":  return Configuration.CRAFTING.enableCrafting_TinyDustToEnderDust;
			case "enablecrafting_tinydusttoirondust":   return Configuration.CRAFTING.enableCrafting_TinyDustToIronDust;
			case "enablecrafting_tinydusttogolddust":   return Configuration.CRAFTING.enableCrafting_TinyDustToGoldDust;
			case "enablecrafting_tinydusttocoaldust":   return Configuration.CRAFTING.enableCrafting_TinyDustToCoalDust;
			case "enablecrafting_tinydusttodiamonddust":return Configuration.CRAFTING.enableCrafting_TinyDustToDiamondDust;
			case "enablecrafting_tinydusttoemeralddust":return Configuration.CRAFTING.enableCrafting_TinyDustToEmeraldDust;
			case "enablecrafting_tinydusttolapis":      return Configuration.CRAFTING.enableCrafting_TinyDustToLapis;
			case "enablecrafting_tinydusttoredstone":   return Configuration.CRAFTING.enableCrafting_TinyDustToRedstone;

			case "enablecrafting_lumptosandstone":   return Configuration.CRAFTING.enableCrafting_LumpToSandstone;
			case "enablecrafting_lumptogravel":      return Configuration.CRAFTING.enableCrafting_LumpToGravel;
			case "enablecrafting_lumptoredsandstone":return Configuration.CRAFTING.enableCrafting_LumpToRedSandstone;

			case "enablesmashing_enderpearlstodust":return Configuration.CRAFTING.enableSmashing_EnderPearlsToDust;
			case "enablesmashing_coaltodust":       return Configuration.CRAFTING.enableSmashing_CoalToDust;
			case "enablesmashing_diamondtodust":    return Configuration.CRAFTING.enableSmashing_DiamondToDust;
		}
		// Unknown or misspelled options fall through to false, so the condition fails rather than
		// raising an error.
		return false;
	}
}
