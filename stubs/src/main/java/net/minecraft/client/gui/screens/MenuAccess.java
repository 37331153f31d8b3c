/*
 * Stand-in for the Minecraft client interface MenuAccess: a screen showing a menu. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu>
{
	T getMenu();
}
