/*
 * Stand-in for the Minecraft client class ItemColors: the tint colour registered for each item. It
 * holds only the members the mod calls.
 */
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemColors
{
	private final Map<Item, ItemColor> itemColors = new HashMap<>();

	public void register(ItemColor itemColor, ItemLike... items)
	{
		for (ItemLike item : items) this.itemColors.put(item.asItem(), itemColor);
	}

	/**
	 * -1, no tint, for an item with no colour registered.
	 */
	public int getColor(ItemStack stack, int tintIndex)
	{
		ItemColor itemColor = this.itemColors.get(stack.getItem());
		return itemColor == null ? -1 : itemColor.getColor(stack, tintIndex);
	}
}
