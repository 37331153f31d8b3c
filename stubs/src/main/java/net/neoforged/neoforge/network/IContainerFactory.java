/*
 * Stand-in for the NeoForge interface IContainerFactory: makes a client menu from the data the
 * server wrote when it opened it. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T>
{
	T create(int windowId, Inventory inventory, FriendlyByteBuf data);

	@Override
	default T create(int windowId, Inventory inventory)
	{
		return this.create(windowId, inventory, null);
	}
}
