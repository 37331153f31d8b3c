/*
 * Stand-in for the Minecraft host class MenuType: the registered kind of a menu and how a client
 * builds one. It holds only the members the mod calls.
 */
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu>
{
	private final MenuSupplier<T> constructor;

	public MenuType(MenuSupplier<T> constructor)
	{
		this.constructor = constructor;
	}

	public T create(int containerId, Inventory playerInventory)
	{
		return this.constructor.create(containerId, playerInventory);
	}

	/**
	 * NeoForge's extension: a type made from a container factory reads the extra data the server
	 * wrote; any other type ignores it.
	 */
	public T create(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData)
	{
		return this.constructor instanceof IContainerFactory<T> factory ? factory.create(containerId, playerInventory, extraData) : this.create(containerId, playerInventory);
	}

	public interface MenuSupplier<T extends AbstractContainerMenu>
	{
		T create(int containerId, Inventory playerInventory);
	}
}
