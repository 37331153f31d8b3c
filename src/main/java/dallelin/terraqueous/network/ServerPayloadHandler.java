/*
 * Server-side handlers for three client-sent payloads, each acting on the sending player's state.
 * The colorizer and tool packets change the main-hand item, and the craft-bench packet fills the
 * open menu's grid. Each handler first rechecks the held item or open menu, so a mismatched packet
 * changes nothing.
 */
package dallelin.terraqueous.network;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.item.IToolMode;
import dallelin.core.common.rgb16.RGB16;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.common.item.ItemColorizer;

class ServerPayloadHandler
{
	static final ServerPayloadHandler INSTANCE = new ServerPayloadHandler();

	void handle(final PacketColorizer pkt, final Player player)
	{
		ItemStack stack = player.getMainHandItem();

		if (!stack.isEmpty() && stack.getItem() instanceof ItemColorizer)
		{
			ItemColorizer colorizer = (ItemColorizer)stack.getItem();

			// A preset of -1 sets the colour alone from the index. Any other value stores the
			// colour under that preset number together with the name.
			if (pkt.preset() == -1)
				colorizer.setRGB16(stack, new RGB16(pkt.rgbIndex()));
			else
				colorizer.setRGB16Preset(stack, pkt.preset(), pkt.rgbIndex(), pkt.name());
		}
	}

	void handle(final PacketJeiCraftBench pkt, final Player player)
	{
		// Both the window id and the menu type must match, so a packet meant for a closed or
		// different menu is ignored.
		if (player.containerMenu.containerId == pkt.windowId() && player.containerMenu instanceof ContainerCraftBench)
		{
			ContainerCraftBench container = (ContainerCraftBench)player.containerMenu;
			int slot = 0;

			for (ItemStack stack : pkt.list())
			{
				// Only the ghost grid, slots 0 to 8, takes the list.
				if (slot > 8) break;
				// Each stack goes to the next slot in order, tagged with the menu's current state
				// id. List entries past the ninth are dropped.
				container.setItem(slot, container.getStateId(), stack);
				slot++;
			}

			// Once the grid is filled, the menu is told its slots changed, and the changes are
			// then sent back to the client.
			container.slotsChanged(null);
			container.broadcastChanges();
		}
	}

	void handle(final PacketTool pkt, final Player player)
	{
		ItemStack stack = player.getMainHandItem();

		// The server repeats the client's check, so an empty stack or any other item is left
		// unchanged.
		if (!stack.isEmpty() && stack.getItem() instanceof IToolMode)
			((IToolMode) stack.getItem()).changeMode(player, stack, pkt.next());
	}
}
