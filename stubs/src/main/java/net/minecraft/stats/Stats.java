/*
 * Stand-in for the Minecraft host class Stats. It holds only the members the mod calls.
 */
package net.minecraft.stats;

import net.minecraft.world.item.Item;
import net.minecraft.resources.ResourceLocation;

public class Stats
{
	public static final StatType<Item> ITEM_USED = new StatType<>();

	public static final ResourceLocation ENCHANT_ITEM = ResourceLocation.withDefaultNamespace("enchant_item");

	public static final StatType<ResourceLocation> CUSTOM = new StatType<>();

	public static final ResourceLocation OPEN_CHEST = ResourceLocation.withDefaultNamespace("open_chest");

	public static final ResourceLocation TRIGGER_TRAPPED_CHEST = ResourceLocation.withDefaultNamespace("trigger_trapped_chest");
}
