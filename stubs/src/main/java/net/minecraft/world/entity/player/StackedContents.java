/*
 * Stand-in for the Minecraft host class StackedContents: a count of items by kind, as the recipe
 * book takes them. It keeps the counts and holds only the members the mod calls.
 */
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StackedContents
{
	private final Map<Item, Integer> contents = new HashMap<>();

	/**
	 * Counts the stack under its item; the stand-in does not leave out damaged or named stacks.
	 */
	public void accountSimpleStack(ItemStack stack)
	{
		if (!stack.isEmpty()) this.contents.merge(stack.getItem(), stack.getCount(), Integer::sum);
	}

	public int getCount(Item item)
	{
		return this.contents.getOrDefault(item, 0);
	}
}
