/*
 * Stand-in for the Minecraft host interface MenuProvider: what opens a menu, with its title. It
 * holds only the members the mod calls or overrides.
 */
package net.minecraft.world;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider
{
	Component getDisplayName();

	@Nullable
	AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player);
}
