/*
 * Stand-in for the Minecraft host interface HolderSet: a list of registry entries, as a data file
 * names them. It holds only the members the mod calls.
 */
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>>
{
	Stream<Holder<T>> stream();

	int size();

	boolean contains(Holder<T> holder);

	static <T> HolderSet<T> direct(List<? extends Holder<T>> holders)
	{
		return new Direct<>(List.copyOf(holders));
	}

	record Direct<T>(List<Holder<T>> contents) implements HolderSet<T>
	{
		@Override
		public Stream<Holder<T>> stream()
		{
			return this.contents.stream();
		}

		@Override
		public int size()
		{
			return this.contents.size();
		}

		@Override
		public boolean contains(Holder<T> holder)
		{
			return this.contents.contains(holder);
		}

		@Override
		public Iterator<Holder<T>> iterator()
		{
			return this.contents.iterator();
		}
	}

	/**
	 * The entries of a tag.
	 */
	record Named<T>(TagKey<T> key, List<Holder<T>> contents) implements HolderSet<T>
	{
		@Override
		public Stream<Holder<T>> stream()
		{
			return this.contents.stream();
		}

		@Override
		public int size()
		{
			return this.contents.size();
		}

		@Override
		public boolean contains(Holder<T> holder)
		{
			return this.contents.contains(holder);
		}

		@Override
		public Iterator<Holder<T>> iterator()
		{
			return this.contents.iterator();
		}
	}
}
