/*
 * Stand-in for the Minecraft client class MenuScreens: the screen made for each menu type. It holds
 * only the members the mod calls.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MenuScreens
{
	@FunctionalInterface
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>>
	{
		U create(T menu, Inventory inventory, Component title);
	}
}
