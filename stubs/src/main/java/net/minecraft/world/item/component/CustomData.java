/*
 * Stand-in for the Minecraft host class CustomData: a tag kept on an item as a component, copied
 * in and out. It holds only the members the mod calls.
 */
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public final class CustomData
{
	public static final CustomData EMPTY = new CustomData(new CompoundTag());

	private final CompoundTag tag;

	private CustomData(CompoundTag tag)
	{
		this.tag = tag;
	}

	public static CustomData of(CompoundTag tag)
	{
		return new CustomData(tag.copy());
	}

	public CompoundTag copyTag()
	{
		return this.tag.copy();
	}

	public boolean isEmpty()
	{
		return this.tag.isEmpty();
	}

	public boolean contains(String key)
	{
		return this.tag.contains(key);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof CustomData data && data.tag.equals(this.tag);
	}

	@Override
	public int hashCode()
	{
		return this.tag.hashCode();
	}
}
