/*
 * Stand-in for the Minecraft host class LootContext: a loot roll's parameters with its level. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext
{
	private final LootParams params;

	LootContext(LootParams params)
	{
		this.params = params;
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

	public static class Builder
	{
		private final LootParams params;

		public Builder(LootParams params)
		{
			this.params = params;
		}

		public LootContext create(Optional<ResourceLocation> sequence)
		{
			return new LootContext(this.params);
		}
	}
}
