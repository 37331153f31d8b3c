/*
 * Stand-in for the Minecraft host class LootTable: its pools, its functions and its random
 * sequence, built through LootTable.Builder. It holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot;

import java.util.List;
import java.util.Optional;

import com.google.common.collect.ImmutableList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootTable
{
	private final Optional<ResourceLocation> randomSequence;
	private final List<LootPool> pools;
	private final List<LootItemFunction> functions;

	LootTable(Optional<ResourceLocation> randomSequence, List<LootPool> pools, List<LootItemFunction> functions)
	{
		this.randomSequence = randomSequence;
		this.pools = pools;
		this.functions = functions;
	}

	public static Builder lootTable()
	{
		return new Builder();
	}

	public static class Builder
	{
		private final ImmutableList.Builder<LootPool> pools = ImmutableList.builder();
		private final ImmutableList.Builder<LootItemFunction> functions = ImmutableList.builder();
		private Optional<ResourceLocation> randomSequence = Optional.empty();

		public Builder withPool(LootPool pool)
		{
			this.pools.add(pool);
			return this;
		}

		public Builder setRandomSequence(ResourceLocation randomSequence)
		{
			this.randomSequence = Optional.of(randomSequence);
			return this;
		}

		public LootTable build()
		{
			return new LootTable(this.randomSequence, this.pools.build(), this.functions.build());
		}
	}
}
