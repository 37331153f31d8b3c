package dallelin.core.common.rgb16;

/**
 * A colour held as an RGB16 index; see RGB16Helper for the packing.
 */
public interface IRGB16
{
	short getIndex();

	default int getColor()
	{
		return RGB16Helper.getColor(this.getIndex());
	}

	/**
	 * The id of the nearest dye, for DyeColor.byId.
	 */
	default int getSimpleColor()
	{
		return RGB16Helper.getDyeColor(this.getIndex()).getId();
	}

	default String getTooltip()
	{
		return RGB16Helper.getTooltip(this.getIndex());
	}
}
