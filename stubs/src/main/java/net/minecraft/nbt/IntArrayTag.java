/*
 * Stand-in for the Minecraft host class IntArrayTag. It holds only the members the mod calls.
 */
package net.minecraft.nbt;

import java.util.Arrays;

public final class IntArrayTag implements Tag
{
	private final int[] data;

	public IntArrayTag(int[] data)
	{
		this.data = data.clone();
	}

	public int[] getAsIntArray()
	{
		return this.data.clone();
	}

	@Override
	public byte getId()
	{
		return TAG_INT_ARRAY;
	}

	@Override
	public Tag copy()
	{
		return new IntArrayTag(this.data);
	}

	@Override
	public String getAsString()
	{
		return Arrays.toString(this.data);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof IntArrayTag tag && Arrays.equals(tag.data, this.data);
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(this.data);
	}
}
