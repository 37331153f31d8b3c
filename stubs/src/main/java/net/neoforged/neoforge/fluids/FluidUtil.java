/*
 * Stand-in for the NeoForge class FluidUtil: helpers over fluid handlers. It holds only the members
 * the mod calls.
 */
package net.neoforged.neoforge.fluids;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class FluidUtil
{
	/**
	 * The fluid handler of a single item of the stack, when its item has one.
	 */
	public static Optional<IFluidHandlerItem> getFluidHandler(ItemStack itemStack)
	{
		return Optional.ofNullable(itemStack.copyWithCount(1).getCapability(Capabilities.FluidHandler.ITEM));
	}
}
