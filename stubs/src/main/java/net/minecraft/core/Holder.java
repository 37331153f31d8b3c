/*
 * Stand-in for the Minecraft host interface Holder: a registry entry with the tags bound to it.
 * It holds only the members the mod calls.
 */
package net.minecraft.core;

import java.util.Collection;
import java.util.Set;

import net.minecraft.tags.TagKey;

public interface Holder<T>
{
	T value();

	boolean is(TagKey<T> tag);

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
	}
}
