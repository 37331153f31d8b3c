package dallelin.terraqueous.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;

import dallelin.core.common.item.IToolMode;
import dallelin.core.platform.Services;
import dallelin.terraqueous.network.PacketToolMode;

/**
 * Turns a mouse-wheel scroll while sneaking with an IToolMode item in the main hand into a mode
 * request to the server, and cancels the scroll so the hotbar does not move.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "terraqueous")
public class ToolModeInput
{
	@SubscribeEvent
	public static void mouseScrolling(InputEvent.MouseScrollingEvent event)
	{
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null || !player.isShiftKeyDown() || event.getScrollDeltaY() == 0D) return;

		ItemStack stack = player.getMainHandItem();
		if (!stack.isEmpty() && stack.getItem() instanceof IToolMode)
		{
			// Scrolling up steps the mode back, down steps it forward.
			Services.NETWORK.sendToServer(new PacketToolMode(event.getScrollDeltaY() > 0D));
			event.setCanceled(true);
		}
	}
}
