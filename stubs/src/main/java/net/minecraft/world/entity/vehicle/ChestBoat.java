/*
 * Stand-in for the Minecraft host class ChestBoat: a boat carrying a chest that riders and players
 * beside it open. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.entity.vehicle;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ChestBoat extends Boat implements MenuProvider
{
	public ChestBoat(EntityType<? extends Boat> type, Level level)
	{
		super(type, level);
	}

	@Override
	public Component getDisplayName()
	{
		return Component.translatable("entity.minecraft.chest_boat");
	}

	/**
	 * The stand-in has no chest menu to make.
	 */
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player)
	{
		return null;
	}
}
