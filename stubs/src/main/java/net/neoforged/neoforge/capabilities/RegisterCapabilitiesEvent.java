/*
 * Stand-in for the NeoForge event RegisterCapabilitiesEvent: the mod tells which items and block
 * entity types provide which capability. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent
{
	public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider, ItemLike... items)
	{
		Item[] asItems = new Item[items.length];
		for (int i = 0; i < items.length; i++) asItems[i] = items[i].asItem();
		capability.registerProvider(provider, asItems);
	}

	public <T, C, E extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<E> type, ICapabilityProvider<? super E, C, T> provider)
	{
		capability.registerProvider(type, provider);
	}
}
