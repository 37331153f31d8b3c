/*
 * Stand-in for the Minecraft host class CompoundTag: named tags. Reads of a missing or other-typed
 * key give the type's empty value, as the host does. It holds only the members the mod calls.
 */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keys keep insertion order here through a LinkedHashMap, unlike the game's compound, which uses a
 * HashMap. So getAllKeys, copy and the string form list keys in the order they were put, and that
 * string is Java's map text, not the game's SNBT.
 */
public class CompoundTag implements Tag
{
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public Set<String> getAllKeys()
	{
		return this.tags.keySet();
	}

	public boolean isEmpty()
	{
		return this.tags.isEmpty();
	}

	public Tag put(String key, Tag tag)
	{
		return this.tags.put(key, tag);
	}

	public Tag get(String key)
	{
		return this.tags.get(key);
	}

	public void remove(String key)
	{
		this.tags.remove(key);
	}

	public boolean contains(String key)
	{
		return this.tags.containsKey(key);
	}

	/**
	 * Whether the key holds a tag of the type; TAG_ANY_NUMERIC takes any number.
	 */
	public boolean contains(String key, int type)
	{
		Tag tag = this.tags.get(key);
		if (tag == null) return false;
		return tag.getId() == type || (type == TAG_ANY_NUMERIC && tag instanceof NumericTag);
	}

	public void putByte(String key, byte value)
	{
		this.tags.put(key, new NumericTag((byte) TAG_BYTE, value));
	}

	public void putShort(String key, short value)
	{
		this.tags.put(key, new NumericTag((byte) TAG_SHORT, value));
	}

	public void putInt(String key, int value)
	{
		this.tags.put(key, new NumericTag((byte) TAG_INT, value));
	}

	public void putLong(String key, long value)
	{
		this.tags.put(key, new NumericTag((byte) TAG_LONG, value));
	}

	public void putFloat(String key, float value)
	{
		this.tags.put(key, new NumericTag((byte) TAG_FLOAT, value));
	}

	public void putDouble(String key, double value)
	{
		this.tags.put(key, new NumericTag((byte) TAG_DOUBLE, value));
	}

	public void putBoolean(String key, boolean value)
	{
		this.putByte(key, (byte) (value ? 1 : 0));
	}

	public void putString(String key, String value)
	{
		this.tags.put(key, StringTag.valueOf(value));
	}

	public void putIntArray(String key, int[] value)
	{
		// IntArrayTag copies the array here, so later writes to the caller's array do not reach
		// the tag, unlike the game, which keeps the given array.
		this.tags.put(key, new IntArrayTag(value));
	}

	private Number number(String key)
	{
		return this.tags.get(key) instanceof NumericTag tag ? tag.getAsNumber() : 0;
	}

	public byte getByte(String key)
	{
		return this.number(key).byteValue();
	}

	public short getShort(String key)
	{
		return this.number(key).shortValue();
	}

	public int getInt(String key)
	{
		return this.number(key).intValue();
	}

	public long getLong(String key)
	{
		return this.number(key).longValue();
	}

	public float getFloat(String key)
	{
		return this.number(key).floatValue();
	}

	public double getDouble(String key)
	{
		return this.number(key).doubleValue();
	}

	public boolean getBoolean(String key)
	{
		return this.getByte(key) != 0;
	}

	public String getString(String key)
	{
		return this.tags.get(key) instanceof StringTag tag ? tag.getAsString() : "";
	}

	public int[] getIntArray(String key)
	{
		// This gives a copy of the stored array, while the game hands back the tag's own array.
		return this.tags.get(key) instanceof IntArrayTag tag ? tag.getAsIntArray() : new int[0];
	}

	public CompoundTag getCompound(String key)
	{
		return this.tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	/**
	 * The list under the key when its elements are of the type (or it is empty), else a new empty
	 * list.
	 */
	public ListTag getList(String key, int type)
	{
		if (this.tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type)) return list;
		return new ListTag();
	}

	@Override
	public byte getId()
	{
		return TAG_COMPOUND;
	}

	@Override
	public CompoundTag copy()
	{
		CompoundTag copy = new CompoundTag();
		this.tags.forEach((key, tag) -> copy.put(key, tag.copy()));
		return copy;
	}

	@Override
	public String getAsString()
	{
		return this.tags.toString();
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof CompoundTag tag && tag.tags.equals(this.tags);
	}

	@Override
	public int hashCode()
	{
		return this.tags.hashCode();
	}

	@Override
	public String toString()
	{
		return this.getAsString();
	}
}
