package dallelin.core.common.rgb16;

import net.minecraft.world.entity.player.Player;

/**
 * A colour that can be changed in place, as block entities hold it. Every setter reports whether
 * the colour really changed, so callers spend dye or charge only on a change.
 */
public class RGB16 implements IRGB16
{
	private short index;

	/**
	 * Indexes outside 0 to 4095 give NONE.
	 */
	public RGB16(short index)
	{
		this.index = RGB16Helper.isColor(index) ? index : RGB16Helper.NONE;
	}

	/**
	 * Channel levels 0 to 15.
	 */
	public RGB16(int red, int green, int blue)
	{
		this(RGB16Helper.getIndexFor(red, green, blue));
	}

	@Override
	public short getIndex()
	{
		return this.index;
	}

	public IRGB16 immutable()
	{
		return new ImmutableRGB16(this.index);
	}

	/**
	 * Indexes outside 0 to 4095 are refused and leave the colour as it is.
	 */
	public boolean setValues(short index)
	{
		if (!RGB16Helper.isColor(index) || index == this.index) return false;
		this.index = index;
		return true;
	}

	/**
	 * Sets the colour of the named dye; an unknown name changes nothing.
	 */
	public boolean setValues(String dyeName)
	{
		return this.setValues(RGB16Helper.getIndexFor(dyeName));
	}

	/**
	 * A dyeing done by a player: as setValues, but refused for a player who may not build here
	 * (adventure mode). A null player is treated as no player, like setValues.
	 */
	public boolean recolor(Player player, String dyeName)
	{
		if (player != null && !player.getAbilities().mayBuild) return false;
		return this.setValues(dyeName);
	}
}
