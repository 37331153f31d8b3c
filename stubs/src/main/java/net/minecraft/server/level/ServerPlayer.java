/*
 * Stand-in for the Minecraft host class ServerPlayer: the server's side of a player, which opens
 * menus. It holds only the members the mod calls.
 */
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ServerPlayer extends Player
{
	private int containerCounter;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

	public ServerPlayer(ServerLevel level)
	{
		super(level);
	}

	public ServerLevel serverLevel()
	{
		return (ServerLevel) this.level();
	}

	@Override
	public OptionalInt openMenu(MenuProvider menuProvider)
	{
		return this.openMenu(menuProvider, buffer -> {});
	}

	/**
	 * Creates the provider's menu with the next container id and makes it the open menu. The extra
	 * data is written as the host writes it and handed with the menu type and title to the client,
	 * as the integrated server's connection does; with no client player nothing opens there.
	 */
	@Override
	public OptionalInt openMenu(MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter)
	{
		if (menuProvider == null) return OptionalInt.empty();
		this.containerCounter = this.containerCounter % 100 + 1;
		AbstractContainerMenu menu = menuProvider.createMenu(this.containerCounter, this.getInventory(), this);
		if (menu == null) return OptionalInt.empty();
		RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf(Unpooled.buffer());
		extraDataWriter.accept(data);
		this.containerMenu = menu;
		if (Minecraft.getInstance().player != null) MenuScreens.create(menu.getType(), Minecraft.getInstance(), this.containerCounter, menuProvider.getDisplayName(), data);
		return OptionalInt.of(this.containerCounter);
	}

	public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
}
