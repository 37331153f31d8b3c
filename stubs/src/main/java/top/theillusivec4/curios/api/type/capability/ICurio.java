/*
 * Stand-in for the Curios interface top.theillusivec4.curios.api.type.capability.ICurio: what a
 * stack does in a curio slot. It holds only the members the mod overrides.
 */
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurio
{
	ItemStack getStack();

	/**
	 * Runs each tick while the stack is in the slot.
	 */
	default void curioTick(SlotContext slotContext)
	{
	}
}
