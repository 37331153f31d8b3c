/*
 * Stand-in for the Minecraft host class LootParams: the level, parameters and luck a loot roll is
 * made with. It holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams
{
	private final ServerLevel level;
	private final Map<LootContextParam<?>, Object> params;
	private final float luck;

	public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck)
	{
		this.level = level;
		this.params = Map.copyOf(params);
		this.luck = luck;
	}

	public ServerLevel getLevel()
	{
		return this.level;
	}

	public boolean hasParam(LootContextParam<?> param)
	{
		return this.params.containsKey(param);
	}

	@SuppressWarnings("unchecked")
	public <T> T getParamOrNull(LootContextParam<T> param)
	{
		return (T) this.params.get(param);
	}

	public float getLuck()
	{
		return this.luck;
	}

	public static class Builder
	{
		private final ServerLevel level;
		private final Map<LootContextParam<?>, Object> params = new HashMap<>();
		private float luck;

		public Builder(ServerLevel level)
		{
			this.level = level;
		}

		public ServerLevel getLevel()
		{
			return this.level;
		}

		public <T> Builder withParameter(LootContextParam<T> param, T value)
		{
			this.params.put(param, value);
			return this;
		}

		public <T> Builder withOptionalParameter(LootContextParam<T> param, T value)
		{
			if (value == null) this.params.remove(param);
			else this.params.put(param, value);
			return this;
		}

		public Builder withLuck(float luck)
		{
			this.luck = luck;
			return this;
		}

		/**
		 * @throws IllegalArgumentException when a parameter the set requires is missing, or one it
		 *                                  does not allow is given
		 */
		public LootParams create(LootContextParamSet contextParamSet)
		{
			for (LootContextParam<?> param : this.params.keySet())
				if (!contextParamSet.getAllowed().contains(param)) throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + param);
			for (LootContextParam<?> param : contextParamSet.getRequired())
				if (!this.params.containsKey(param)) throw new IllegalArgumentException("Missing required parameters: " + param);
			return new LootParams(this.level, this.params, this.luck);
		}

			@SuppressWarnings("unchecked")
			public <T> T getOptionalParameter(LootContextParam<T> param)
			{
				return (T) this.params.get(param);
			}
	}
}
