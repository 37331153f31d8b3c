package dallelin.core.common.rgb16;

import net.minecraft.world.item.DyeColor;

/**
 * A fixed colour, such as one read from a block or a stack; RGB16 is the one that can change.
 */
public class ImmutableRGB16 implements IRGB16
{
	private final short index;

	/**
	 * Package-private so that an index is never mistaken for the RGB colour the public int
	 * constructor takes.
	 */
	ImmutableRGB16(short index)
	{
		this.index = RGB16Helper.isColor(index) ? index : RGB16Helper.NONE;
	}

	/**
	 * Snaps an RGB colour, such as a map colour, to its index.
	 */
	public ImmutableRGB16(int rgb)
	{
		this(RGB16Helper.getIndexFor(rgb));
	}

	public ImmutableRGB16(DyeColor dye)
	{
		this(RGB16Helper.getIndexFor(dye));
	}

	@Override
	public short getIndex()
	{
		return this.index;
	}
}
