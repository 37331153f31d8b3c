/*
 * Stand-in for the Minecraft host class ItemStack: an item and a count. It holds only the members
 * the mod calls.
 */
package net.minecraft.world.item;

public final class ItemStack
{
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;

	public ItemStack(Item item, int count)
	{
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty()
	{
		return this.item == null || this.count <= 0;
	}
}
