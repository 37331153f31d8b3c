/*
 * Stand-in for the Minecraft client interface ItemColor: gives an item stack's tint colour. It
 * holds only the members the mod calls.
 */
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor
{
	int getColor(ItemStack stack, int tintIndex);
}
