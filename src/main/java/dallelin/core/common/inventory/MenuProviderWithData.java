package dallelin.core.common.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;

/**
 * A MenuProvider that also writes the data the client needs to build its copy of the menu, such
 * as the block position. Opened through Services.COMMON.openMenu.
 */
public interface MenuProviderWithData extends MenuProvider
{
	void write(FriendlyByteBuf data);
}
