/*
 * Stand-in for the Minecraft host class LootPool: entries rolled a number of times, plus bonus
 * rolls scaled by luck, when the pool's conditions hold. The stand-in rolls every entry whose
 * conditions hold on each roll (it keeps no weights). It holds only the members the mod calls and
 * the loot table loader needs.
 */
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool
{
	private final List<LootPoolEntryContainer> entries;
	private final NumberProvider rolls;
	private final NumberProvider bonusRolls;
	private final List<LootItemCondition> conditions;

	LootPool(List<LootPoolEntryContainer> entries, NumberProvider rolls, NumberProvider bonusRolls, List<LootItemCondition> conditions)
	{
		this.entries = List.copyOf(entries);
		this.rolls = rolls;
		this.bonusRolls = bonusRolls;
		this.conditions = List.copyOf(conditions);
	}

	public static Builder lootPool()
	{
		return new Builder();
	}

	public List<LootPoolEntryContainer> getEntries()
	{
		return this.entries;
	}

	public NumberProvider getRolls()
	{
		return this.rolls;
	}

	public NumberProvider getBonusRolls()
	{
		return this.bonusRolls;
	}

	/**
	 * Stacks pass out unchanged here because this pool keeps no functions of its own, whereas
	 * Minecraft's pool also runs its pool-level functions on each stack it gives.
	 */
	public void addRandomItems(Consumer<ItemStack> output, LootParams params, RandomSource random)
	{
		for (LootItemCondition condition : this.conditions)
			if (!condition.test(params)) return;
		int count = this.rolls.getInt(random) + Mth.floor(this.bonusRolls.getFloat(random) * params.getLuck());
		// Each runnable entry gives its stacks on every roll, so 2 rolls over 3 runnable entries
		// give 6 entry results, where Minecraft picks one entry per roll by weight.
		for (int roll = 0; roll < count; roll++)
			for (LootPoolEntryContainer entry : this.entries)
				if (entry.canRun(params)) entry.createItemStack(output, params);
	}

	public static class Builder
	{
		private final List<LootPoolEntryContainer> entries = new ArrayList<>();
		private NumberProvider rolls = ConstantValue.exactly(1.0F);
		private NumberProvider bonusRolls = ConstantValue.exactly(0.0F);
		private final List<LootItemCondition> conditions = new ArrayList<>();

		public Builder setRolls(NumberProvider rolls)
		{
			this.rolls = rolls;
			return this;
		}

		public Builder setBonusRolls(NumberProvider bonusRolls)
		{
			this.bonusRolls = bonusRolls;
			return this;
		}

		public Builder add(LootPoolEntryContainer.Builder<?> entry)
		{
			this.entries.add(entry.build());
			return this;
		}

		public Builder when(LootItemCondition.Builder condition)
		{
			this.conditions.add(condition.build());
			return this;
		}

		public LootPool build()
		{
			return new LootPool(this.entries, this.rolls, this.bonusRolls, this.conditions);
		}
	}
}
