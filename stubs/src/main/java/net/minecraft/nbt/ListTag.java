/*
 * Stand-in for the Minecraft host class ListTag: a list of tags of one type. It holds only the
 * members the mod calls.
 */
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag
{
	private final List<Tag> list = new ArrayList<>();

	@Override
	public Tag get(int index)
	{
		return this.list.get(index);
	}

	@Override
	public Tag set(int index, Tag tag)
	{
		return this.list.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag)
	{
		this.list.add(index, tag);
	}

	@Override
	public Tag remove(int index)
	{
		return this.list.remove(index);
	}

	@Override
	public int size()
	{
		return this.list.size();
	}

	/**
	 * The compound at the index, or an empty one where there is none.
	 */
	public CompoundTag getCompound(int index)
	{
		return index >= 0 && index < this.list.size() && this.list.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	public byte getElementType()
	{
		return this.list.isEmpty() ? 0 : this.list.get(0).getId();
	}

	@Override
	public byte getId()
	{
		return TAG_LIST;
	}

	@Override
	public ListTag copy()
	{
		ListTag copy = new ListTag();
		for (Tag tag : this.list) copy.add(tag.copy());
		return copy;
	}

	@Override
	public String getAsString()
	{
		return this.list.toString();
	}
}
