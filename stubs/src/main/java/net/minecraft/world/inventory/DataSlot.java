/*
 * Stand-in for the Minecraft host class DataSlot: one synced int of a menu, remembering the value
 * last sent. It holds only the members the mod calls.
 */
package net.minecraft.world.inventory;

public abstract class DataSlot
{
	private int prevValue;

	public abstract int get();

	public abstract void set(int value);

	public static DataSlot forContainer(ContainerData data, int index)
	{
		return new DataSlot()
		{
			@Override
			public int get()
			{
				return data.get(index);
			}

			@Override
			public void set(int value)
			{
				data.set(index, value);
			}
		};
	}

	/**
	 * Whether the value moved since the last check; the check remembers the new value.
	 */
	public boolean checkAndClearUpdateFlag()
	{
		int value = this.get();
		boolean changed = value != this.prevValue;
		this.prevValue = value;
		return changed;
	}

	/**
	 * A slot holding its own value.
	 */
	public static DataSlot standalone()
	{
		return new DataSlot()
		{
			private int value;

			@Override
			public int get()
			{
				return this.value;
			}

			@Override
			public void set(int value)
			{
				this.value = value;
			}
		};
	}

	/**
	 * A slot over one entry of an array, so setting either changes both.
	 */
	public static DataSlot shared(int[] data, int index)
	{
		return new DataSlot()
		{
			@Override
			public int get()
			{
				return data[index];
			}

			@Override
			public void set(int value)
			{
				data[index] = value;
			}
		};
	}
}
