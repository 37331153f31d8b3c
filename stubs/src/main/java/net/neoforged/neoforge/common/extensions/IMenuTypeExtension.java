/*
 * Stand-in for the NeoForge interface IMenuTypeExtension: a menu type whose client menu is made
 * from the extra data the server writes. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension
{
	static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory)
	{
		return new MenuType<>(factory);
	}
}
