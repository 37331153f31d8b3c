package dallelin.core.platform;

import net.minecraft.world.entity.player.Player;

import dallelin.core.common.inventory.MenuProviderWithData;

/**
 * Loader-specific work the core needs on both sides.
 */
public interface ICoreCommonHelper
{
	/**
	 * Opens the provider's menu for the player and sends the provider's data along to the
	 * client. Does nothing on the client side.
	 */
	void openMenu(Player player, MenuProviderWithData provider);
}
