/*
 * Stand-in for the Minecraft host class LootPoolEntryContainer: one entry of a loot pool, which
 * gives stacks when rolled. It holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;

public abstract class LootPoolEntryContainer
{
	/**
	 * Stand-in only, the roll's part: gives this entry's stacks to the output.
	 */
	public abstract void createItemStack(Consumer<ItemStack> output, LootParams params);

	public abstract static class Builder<T extends Builder<T>>
	{
		public abstract LootPoolEntryContainer build();
	}
}
