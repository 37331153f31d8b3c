package dallelin.core.platform;

import net.minecraft.world.entity.player.Player;

import dallelin.core.common.inventory.MenuProviderWithData;

public class NeoForgeCoreCommonHelper implements ICoreCommonHelper
{
	@Override
	public void openMenu(Player player, MenuProviderWithData provider)
	{
		// Only the server player opens menus; on the client this does nothing.
		player.openMenu(provider, provider::write);
	}
}
