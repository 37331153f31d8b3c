/*
 * Stand-in for the NeoForge interface IFluidHandlerItem: the fluid handler of an item stack, with
 * the container stack as it is after filling or draining. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler
{
	ItemStack getContainer();
}
