/*
 * Stand-in for the Minecraft host class Stats. It holds only the members the mod calls.
 */
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats
{
	public static final StatType<Item> ITEM_USED = new StatType<>();
}
