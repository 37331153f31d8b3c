package dallelin.terraqueous.common.misc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import dallelin.core.common.TagHelper;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Terraqueous;

/**
 * Turns a configured whitelist and blacklist into the items they name. Entries are item ids
 * ("minecraft:stick#1-3"), item tags ("tag|c:dusts#1", every item in the tag) or whole mods
 * ("mod|somemod", every item of that namespace). Whitelist entries carry an amount after '#',
 * kept as written ("1-3"); an entry without one gets "1". Anything the blacklist names is left
 * out, whatever the whitelist says.
 */
public class ConfiguredItemListUtil
{
	/**
	 * @param label names the list in log messages, as in "stone doodad"
	 * @return item ids mapped to their amount text, in whitelist order; empty when the whitelist is
	 *         null or names nothing known
	 */
	public static Map<String, String> generateItemList(String label, List<? extends String> whitelist, List<? extends String> blacklist)
	{
		Map<String, String> items = new LinkedHashMap<>();
		if (whitelist == null) return items;

		for (String entry : whitelist)
		{
			String amount = "1";
			int hash = entry == null ? -1 : entry.lastIndexOf('#');
			if (hash >= 0)
			{
				amount = entry.substring(hash + 1);
				entry = entry.substring(0, hash);
			}

			List<String> ids = getItemIds(label, entry);
			// A later entry naming the same item replaces the earlier amount.
			for (String id : ids) items.put(id, amount);
		}

		if (blacklist != null)
			for (String entry : blacklist)
			{
				// Blacklist entries need no amount, but one written is ignored.
				int hash = entry == null ? -1 : entry.lastIndexOf('#');
				for (String id : getItemIds(label, hash >= 0 ? entry.substring(0, hash) : entry)) items.remove(id);
			}

		return items;
	}

	/**
	 * The ids of the items one entry (without its amount) names. Unknown items and malformed
	 * entries are logged and give nothing.
	 */
	private static List<String> getItemIds(String label, String entry)
	{
		List<String> ids = new ArrayList<>();
		if (entry == null || entry.isBlank()) return ids;
		entry = entry.trim();

		if (entry.startsWith("mod|"))
		{
			Matcher matcher = Configs.Validators.PATTERN_MOD.matcher(entry);
			if (matcher.find())
			{
				String modId = matcher.group(1);
				for (Item item : BuiltInRegistries.ITEM)
				{
					ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
					if (id != null && id.getNamespace().equals(modId)) ids.add(id.toString());
				}
			}
			else Terraqueous.LOGGER.debug("Malformed mod entry '" + entry + "' in " + label + " list");
		}
		else if (entry.startsWith("tag|"))
		{
			List<Item> tagged = TagHelper.ITEMS.getCollection(entry.substring(4));
			if (tagged.isEmpty()) Terraqueous.LOGGER.debug("Tag entry '" + entry + "' in " + label + " list holds no items");
			for (Item item : tagged) ids.add(BuiltInRegistries.ITEM.getKey(item).toString());
		}
		else
		{
			ResourceLocation id = ResourceLocation.tryParse(entry);
			if (id != null && BuiltInRegistries.ITEM.containsKey(id)) ids.add(id.toString());
			else Terraqueous.LOGGER.debug("Unknown item '" + entry + "' in " + label + " list");
		}

		return ids;
	}
}
