package dallelin.terraqueous.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import dallelin.terraqueous.client.gui.GuiColorizer;
import dallelin.terraqueous.client.gui.GuiStormScroll;
import dallelin.terraqueous.common.SideHandler;

/**
 * The client's side hooks: the item screens open on the client that holds the item. The items call
 * these on both sides, so the integrated server's call opens nothing.
 */
public class ClientSideHandler extends SideHandler
{
	@Override
	public void openGuiColorizer(Player player, ItemStack stack)
	{
		if (player.level().isClientSide()) Minecraft.getInstance().setScreen(new GuiColorizer(stack));
	}

	@Override
	public void openGuiScroll(Player player, ItemStack stack)
	{
		if (player.level().isClientSide()) Minecraft.getInstance().setScreen(new GuiStormScroll());
	}
}
