/*
 * Stand-in for the Minecraft client class MultiPlayerGameMode: sends the player's menu actions to the
 * server. There is no connection here, so it keeps the last action of each kind, which a test can
 * read back, and holds only the members the mod calls.
 */
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode
{
	/**
	 * Container id and button id of the last menu button click.
	 */
	private int[] lastButtonClick = new int[] { -1, -1 };
	/**
	 * Container id, slot id and mouse button of the last slot click.
	 */
	private int[] lastSlotClick = new int[] { -1, -1, -1 };
	private ClickType lastClickType;

	public void handleInventoryButtonClick(int containerId, int buttonId)
	{
		this.lastButtonClick = new int[] { containerId, buttonId };
	}

	public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player)
	{
		this.lastSlotClick = new int[] { containerId, slotId, mouseButton };
		this.lastClickType = clickType;
	}

	public int[] getLastButtonClick()
	{
		return this.lastButtonClick.clone();
	}

	public int[] getLastSlotClick()
	{
		return this.lastSlotClick.clone();
	}

	public ClickType getLastClickType()
	{
		return this.lastClickType;
	}
}
