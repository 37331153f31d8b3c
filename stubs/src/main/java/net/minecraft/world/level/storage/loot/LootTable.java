/*
 * Stand-in for the Minecraft host class LootTable: its parameter set, random sequence, pools and
 * functions. Rolling it rolls each pool and passes every stack through the functions. It holds only
 * the members the mod calls and the fields the mod's accessor reads.
 */
package net.minecraft.world.level.storage.loot;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.neoforge.common.CommonHooks;
import dallelin.terraheads.mixins.TH_Accessor_LootTable;
import dallelin.terraheads.mixins.TH_Accessor_LootTableBuilder;

public class LootTable implements TH_Accessor_LootTable
{
	/**
	 * Built here with the all-parameters set, while Minecraft's empty table uses the empty
	 * parameter set.
	 */
	public static final LootTable EMPTY = new LootTable(LootContextParamSets.ALL_PARAMS, Optional.empty(), List.of(), List.of());

	private final LootContextParamSet paramSet;
	private final Optional<ResourceLocation> randomSequence;
	private final List<LootPool> pools;
	private final List<LootItemFunction> functions;

	LootTable(LootContextParamSet paramSet, Optional<ResourceLocation> randomSequence, List<LootPool> pools, List<LootItemFunction> functions)
	{
		this.paramSet = paramSet;
		this.randomSequence = randomSequence;
		this.pools = pools;
		this.functions = functions;
	}

	public static Builder lootTable()
	{
		return new Builder();
	}

	public LootContextParamSet getParamSet()
	{
		return this.paramSet;
	}

	/**
	 * Rolls each pool, then passes the loot through NeoForge's global loot modifiers.
	 */
	public void getRandomItems(LootParams params, Consumer<ItemStack> output)
	{
		// A fresh random source is made on each call, so the pools never draw from the table's
		// random sequence. Minecraft takes the random from the loot context, which follows that
		// sequence when one is set.
		RandomSource random = RandomSource.create();
		ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
		Consumer<ItemStack> withFunctions = stack ->
		{
			for (LootItemFunction function : this.functions) stack = function.apply(stack, params);
			items.add(stack);
		};
		for (LootPool pool : this.pools) pool.addRandomItems(withFunctions, params, random);
		CommonHooks.modifyLoot(items, new LootContext.Builder(params).create(this.randomSequence)).forEach(output);
	}

	/**
	 * The stacks one roll of the table gives.
	 */
	public ObjectArrayList<ItemStack> getRandomItems(LootParams params)
	{
		ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
		this.getRandomItems(params, items::add);
		return items;
	}

	public static class Builder implements TH_Accessor_LootTableBuilder
	{
		private final ImmutableList.Builder<LootPool> pools = ImmutableList.builder();
		private final ImmutableList.Builder<LootItemFunction> functions = ImmutableList.builder();
		private LootContextParamSet paramSet = LootContextParamSets.ALL_PARAMS;
		private Optional<ResourceLocation> randomSequence = Optional.empty();

		public Builder withPool(LootPool.Builder lootPool)
		{
			this.pools.add(lootPool.build());
			return this;
		}

		public Builder setParamSet(LootContextParamSet parameterSet)
		{
			this.paramSet = parameterSet;
			return this;
		}

		public Builder setRandomSequence(ResourceLocation randomSequence)
		{
			this.randomSequence = Optional.of(randomSequence);
			return this;
		}

		public LootTable build()
		{
			return new LootTable(this.paramSet, this.randomSequence, this.pools.build(), this.functions.build());
		}

		@Override
		public ImmutableList.Builder<LootPool> getPools()
		{
			return this.pools;
		}

		@Override
		public ImmutableList.Builder<LootItemFunction> getFunctions()
		{
			return this.functions;
		}
	}

	@Override
	public List<LootPool> getPools()
	{
		return this.pools;
	}

	@Override
	public List<LootItemFunction> getFunctions()
	{
		return this.functions;
	}

	@Override
	public Optional<ResourceLocation> getRandomSequence()
	{
		return this.randomSequence;
	}
}
