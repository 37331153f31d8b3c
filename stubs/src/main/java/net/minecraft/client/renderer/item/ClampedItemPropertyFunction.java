/*
 * Stand-in for the Minecraft client interface ClampedItemPropertyFunction: an item model property
 * whose value is clamped to 0..1 when read. It holds only the members the mod calls.
 */
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ClampedItemPropertyFunction extends ItemPropertyFunction
{
	@Override
	default float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed)
	{
		return Math.clamp(this.unclampedCall(stack, level, entity, seed), 0.0F, 1.0F);
	}

	float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
