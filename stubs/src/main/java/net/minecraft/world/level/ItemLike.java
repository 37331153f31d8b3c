/*
 * Stand-in for the Minecraft host interface ItemLike. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike
{
	Item asItem();
}
