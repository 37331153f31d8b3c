/*
 * Stand-in for the Minecraft host class NumericTag and its kinds (byte, short, int, long, float,
 * double): a number and the type it was stored as. It holds only the members the mod calls.
 */
package net.minecraft.nbt;

public final class NumericTag implements Tag
{
	private final byte id;
	private final Number value;

	NumericTag(byte id, Number value)
	{
		this.id = id;
		this.value = value;
	}

	@Override
	public byte getId()
	{
		return this.id;
	}

	@Override
	public Tag copy()
	{
		return this;
	}

	@Override
	public String getAsString()
	{
		return this.value.toString();
	}

	public Number getAsNumber()
	{
		return this.value;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof NumericTag tag && tag.id == this.id && tag.value.equals(this.value);
	}

	@Override
	public int hashCode()
	{
		return this.value.hashCode() * 31 + this.id;
	}
}
