/*
 * Stand-in for the Minecraft client interface ItemPropertyFunction: an item model property read
 * from a stack. It holds only the members the mod calls.
 */
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ItemPropertyFunction
{
	float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
