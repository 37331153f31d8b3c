/*
 * Stand-in for the Minecraft host class LootContext: a loot roll's parameters with its level and
 * random source, and the table NeoForge's loot modifiers are asked about. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext
{
	private final LootParams params;
	private final RandomSource random;
	private ResourceLocation queriedLootTableId;

	LootContext(LootParams params, RandomSource random)
	{
		this.params = params;
		this.random = random;
	}

	public <T> T getParamOrNull(LootContextParam<T> param)
	{
		return this.params.getParamOrNull(param);
	}

	/**
	 * Stand-in only: the roll's parameters, which the stand-in's loot conditions test.
	 */
	public LootParams getParams()
	{
		return this.params;
	}

	public ServerLevel getLevel()
	{
		return this.params.getLevel();
	}

	public RandomSource getRandom()
	{
		return this.random;
	}

	public void setQueriedLootTableId(ResourceLocation queriedLootTableId)
	{
		this.queriedLootTableId = queriedLootTableId;
	}

	public ResourceLocation getQueriedLootTableId()
	{
		return this.queriedLootTableId;
	}

	public static class Builder
	{
		private final LootParams params;

		public Builder(LootParams params)
		{
			this.params = params;
		}

		public LootContext create(Optional<ResourceLocation> sequence)
		{
			return new LootContext(this.params, RandomSource.create());
		}
	}
}
