/*
 * Stand-in for the Minecraft host class StringTag. It holds only the members the mod calls.
 */
package net.minecraft.nbt;

public record StringTag(String getAsString) implements Tag
{
	public static StringTag valueOf(String value)
	{
		return new StringTag(value);
	}

	@Override
	public byte getId()
	{
		return TAG_STRING;
	}

	@Override
	public Tag copy()
	{
		return this;
	}
}
