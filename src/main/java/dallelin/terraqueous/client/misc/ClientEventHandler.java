/*
 * Turns a mouse-wheel scroll on the client into a tool mode request. When the stack from
 * func_184614_ca holds an IToolMode item, it sends a PacketTool to the server and cancels the
 * scroll so it has no other effect.
 */
package dallelin.terraqueous.client.misc;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dallelin.terraqueous.common.item.IToolMode;
import dallelin.terraqueous.common.network.NetworkHandler;
import dallelin.terraqueous.common.network.PacketTool;

public class ClientEventHandler
{
	@SubscribeEvent
	public void mouseEvent(InputEvent.MouseScrollEvent event)
	{
		PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
		// The scroll passes through untouched unless the player exists, func_213453_ef returns
		// true and the delta is non-zero.
		if (player == null || !player.func_213453_ef() || event.getScrollDelta() == 0D) return;
		ItemStack stack = Minecraft.func_71410_x().field_71439_g.func_184614_ca();

		if (!stack.func_190926_b() && stack.func_77973_b() instanceof IToolMode)
		{
			// A delta of 1.0 sends true and -1.0 sends false.
			NetworkHandler.sendToServer(new PacketTool(event.getScrollDelta() > 0D));
			event.setCanceled(true);
		}
	}
}
