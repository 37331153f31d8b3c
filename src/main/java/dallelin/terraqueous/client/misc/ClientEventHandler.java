/*
 * Turns a mouse-wheel scroll on the client into a tool mode request. When the stack from
 * getMainHandItem holds an IToolMode item, it sends a PacketTool to the server and cancels the
 * scroll so it has no other effect.
 */
package dallelin.terraqueous.client.misc;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.bus.api.SubscribeEvent;

import dallelin.core.common.item.IToolMode;
import dallelin.core.platform.Services;
import dallelin.terraqueous.network.PacketTool;

public class ClientEventHandler
{
	@SubscribeEvent
	public void mouseEvent(InputEvent.MouseScrollingEvent event)
	{
		Player player = Minecraft.getInstance().player;
		// The scroll passes through untouched unless the player exists, isShiftKeyDown returns
		// true and the delta is non-zero.
		if (player == null || !player.isShiftKeyDown() || event.getScrollDeltaY() == 0D) return;
		ItemStack stack = Minecraft.getInstance().player.getMainHandItem();

		if (!stack.isEmpty() && stack.getItem() instanceof IToolMode)
		{
			// A delta of 1.0 sends true and -1.0 sends false.
			Services.NETWORK.sendToServer(new PacketTool(event.getScrollDeltaY() > 0D));
			event.setCanceled(true);
		}
	}
}
