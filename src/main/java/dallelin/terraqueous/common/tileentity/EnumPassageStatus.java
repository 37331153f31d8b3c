/*
 * Names the four combinations of the open and powered flags for a passage. Each carries a byte
 * value from 0 to 3, so it can be stored compactly and looked back up by number with byValue.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.util.math.MathHelper;

enum EnumPassageStatus
{
	/**
	 * The value is the open flag plus twice the powered flag, e.g. OPEN_POWERED is 1 + 2 = 3.
	 */
	CLOSED(0,false, false),
	OPEN(1,true, false),
	CLOSED_POWERED(2,false,true),
	OPEN_POWERED(3,true,true);

	private final byte value;
	private final boolean open;
	private final boolean powered;

	EnumPassageStatus(int value, boolean open, boolean powered)
	{
		this.value=(byte) value;
		this.open = open;
		this.powered = powered;
	}

	public byte getValue()
	{
		return value;
	}

	public boolean isOpen()
	{
		return open;
	}

	public boolean isPowered()
	{
		return powered;
	}

	private static final EnumPassageStatus[] array = new EnumPassageStatus[4];

	/**
	 * Fills the table by value, so values must stay distinct and within 0..3; a duplicate would
	 * overwrite an entry.
	 */
	static
	{
		for (EnumPassageStatus value : values()) array[value.getValue()] = value;
	}

	/**
	 * The number goes through MathHelper.func_76125_a with limits 0 and array.length-1 before
	 * indexing.
	 */
	public static EnumPassageStatus byValue(int value)
	{
		return array[MathHelper.func_76125_a(value, 0, array.length-1)];
	}
}
