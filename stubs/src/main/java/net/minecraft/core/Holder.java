/*
 * Stand-in for the Minecraft host interface Holder: a registry entry with the tags bound to it.
 * It holds only the members the mod calls.
 */
package net.minecraft.core;

import java.util.Collection;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.resources.ResourceKey;

public interface Holder<T>
{
	T value();

	boolean is(TagKey<T> tag);

	default boolean is(ResourceKey<T> key)
	{
		return false;
	}

	class Reference<T> implements Holder<T>
	{
		private final T value;
		private Set<TagKey<T>> tags = Set.of();

		public Reference(T value)
		{
			this.value = value;
		}

		@Override
		public T value()
		{
			return this.value;
		}

		@Override
		public boolean is(TagKey<T> tag)
		{
			return this.tags.contains(tag);
		}

		public void bindTags(Collection<TagKey<T>> tags)
		{
			this.tags = Set.copyOf(tags);
		}

		private ResourceKey<T> key;

		public void bindKey(ResourceKey<T> key)
		{
			this.key = key;
		}

		public ResourceKey<T> key()
		{
			return this.key;
		}

		@Override
		public boolean is(ResourceKey<T> key)
		{
			return key.equals(this.key);
		}
	}

	/**
	 * A holder of a value outside any registry.
	 */
	static <T> Holder<T> direct(T value)
	{
		return new Direct<>(value);
	}

	record Direct<T>(T value) implements Holder<T>
	{
		@Override
		public boolean is(TagKey<T> tag)
		{
			return false;
		}
	}
}
