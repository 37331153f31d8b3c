/*
 * Stand-in for the Minecraft host class LootPoolEntryContainer: one entry of a loot pool, which
 * gives stacks when rolled and its conditions hold. It holds only the members the mod calls and
 * the loot table loader needs.
 */
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer
{
	private List<LootItemCondition> conditions = List.of();

	/**
	 * Stand-in only, the roll's part: gives this entry's stacks to the output.
	 */
	public abstract void createItemStack(Consumer<ItemStack> output, LootParams params);

	/**
	 * True when every condition of the entry holds for the roll.
	 */
	public final boolean canRun(LootParams params)
	{
		for (LootItemCondition condition : this.conditions)
			if (!condition.test(params)) return false;
		return true;
	}

	public abstract static class Builder<T extends Builder<T>>
	{
		private final List<LootItemCondition> conditions = new ArrayList<>();

		@SuppressWarnings("unchecked")
		public T when(LootItemCondition.Builder condition)
		{
			this.conditions.add(condition.build());
			return (T) this;
		}

		/**
		 * Stand-in only: hands the builder's conditions to the entry it built.
		 */
		protected LootPoolEntryContainer setConditions(LootPoolEntryContainer entry)
		{
			entry.conditions = List.copyOf(this.conditions);
			return entry;
		}

		public abstract LootPoolEntryContainer build();
	}
}
