package dallelin.core.common.rgb16;

import net.minecraft.world.entity.player.Player;

/**
 * A block entity holding an RGB16 colour. The player is the one acting, or null.
 */
public interface IRGB16_Tile
{
	/**
	 * The colour itself, not a copy: changing it changes the block entity's colour.
	 */
	RGB16 getRGB16(Player player);

	/**
	 * True only when the colour really changed.
	 */
	boolean setRGB16(short index, Player player);

	default boolean setRGB16(IRGB16 rgb16, Player player)
	{
		return this.setRGB16(rgb16.getIndex(), player);
	}
}
