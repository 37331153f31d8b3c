/*
 * Stand-in for the Minecraft host class MenuType: the registered kind of a menu and how a client
 * builds one. It holds only the members the mod calls.
 */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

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

	public interface MenuSupplier<T extends AbstractContainerMenu>
	{
		T create(int containerId, Inventory playerInventory);
	}
}
