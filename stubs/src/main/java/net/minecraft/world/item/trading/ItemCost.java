/*
 * Stand-in for the Minecraft host record ItemCost: what a trade asks for, an item and a count. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemCost(Item item, int count)
{
	public ItemCost(ItemLike item, int count)
	{
		this(item.asItem(), count);
	}

	public ItemCost(ItemLike item)
	{
		this(item, 1);
	}

	public ItemStack itemStack()
	{
		return new ItemStack(this.item, this.count);
	}
}
