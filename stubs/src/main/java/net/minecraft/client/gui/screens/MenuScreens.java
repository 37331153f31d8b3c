/*
 * Stand-in for the Minecraft client class MenuScreens: the screen made for each menu type, and the
 * opening of that screen when the server opens a menu. It holds only the members the mod and the
 * host example call.
 */
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens
{
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	@FunctionalInterface
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>>
	{
		U create(T menu, Inventory inventory, Component title);
	}

	/**
	 * Stand-in only, the loader's part: keeps what the menu screens event was given.
	 */
	public static void register(Map<MenuType<?>, ScreenConstructor<?, ?>> screens)
	{
		SCREENS.putAll(screens);
	}

	/**
	 * What the client does with the server's open-screen message: builds the client's menu from
	 * the extra data (when the type reads any), makes it the player's open menu and shows its
	 * screen. A type with no screen opens nothing.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void create(MenuType<?> type, Minecraft minecraft, int containerId, Component title, @Nullable RegistryFriendlyByteBuf data)
	{
		ScreenConstructor constructor = SCREENS.get(type);
		if (constructor == null) return;
		Inventory inventory = minecraft.player.getInventory();
		AbstractContainerMenu menu = data != null ? type.create(containerId, inventory, data) : type.create(containerId, inventory);
		minecraft.player.containerMenu = menu;
		minecraft.setScreen(constructor.create(menu, inventory, title));
	}
}
