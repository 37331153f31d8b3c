/*
 * Stand-in for the NeoForge class Capabilities: the capabilities NeoForge itself declares. It holds
 * only the members the mod calls.
 */
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public final class Capabilities
{
	public static final class EnergyStorage
	{
		public static final ItemCapability<IEnergyStorage, Void> ITEM = ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("neoforge", "energy"), IEnergyStorage.class);
	}

	public static final class FluidHandler
	{
		public static final ItemCapability<IFluidHandlerItem, Void> ITEM = ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("neoforge", "fluid_handler_item"), IFluidHandlerItem.class);
	}

	public static final class ItemHandler
	{
		/**
		 * This stub's createSided ignores the type class and makes a fresh capability on each
		 * call, where NeoForge keeps one per name.
		 */
		public static final BlockCapability<IItemHandler, Direction> BLOCK = BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler"), IItemHandler.class);
	}
}
