/*
 * Stand-in for the Minecraft host class CriteriaTriggers: the vanilla advancement triggers. It
 * holds only the members the mod calls.
 */
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ItemUsedOnLocationTrigger;
import net.minecraft.advancements.critereon.EnchantedItemTrigger;

public class CriteriaTriggers
{
	public static final ItemUsedOnLocationTrigger PLACED_BLOCK = new ItemUsedOnLocationTrigger();

	public static final EnchantedItemTrigger ENCHANTED_ITEM = new EnchantedItemTrigger();
}
