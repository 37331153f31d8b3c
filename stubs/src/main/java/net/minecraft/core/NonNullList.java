/*
 * Stand-in for the Minecraft host class NonNullList: a fixed-size list with a default element. It
 * holds only the members the mod calls.
 */
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E>
{
	private final List<E> list;

	private NonNullList(List<E> list)
	{
		this.list = list;
	}

	public static <E> NonNullList<E> withSize(int size, E defaultValue)
	{
		Objects.requireNonNull(defaultValue);
		return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, defaultValue)));
	}

	@Override
	public E get(int index)
	{
		return this.list.get(index);
	}

	@Override
	public E set(int index, E value)
	{
		return this.list.set(index, Objects.requireNonNull(value));
	}

	@Override
	public int size()
	{
		return this.list.size();
	}

	/**
	 * An empty list that grows as elements are added.
	 */
	public static <E> NonNullList<E> create()
	{
		return new NonNullList<>(new ArrayList<>());
	}

	@Override
	public void add(int index, E value)
	{
		this.list.add(index, Objects.requireNonNull(value));
	}

	@Override
	public E remove(int index)
	{
		return this.list.remove(index);
	}
}
