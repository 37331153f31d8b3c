/*
 * Stand-in for the Minecraft host class GameRules: a level's rules by key, each starting at the
 * host's default. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/**
 * Each rule starts at its key's default on first read; BooleanValue.set only stores the value,
 * while the host's setter also takes the server and runs the rule's change callback.
 */
public class GameRules
{
	public static final GameRules.Key<GameRules.BooleanValue> RULE_DOFIRETICK = new GameRules.Key<>("doFireTick", true);
	public static final GameRules.Key<GameRules.BooleanValue> RULE_DOBLOCKDROPS = new GameRules.Key<>("doTileDrops", true);

	private final Map<GameRules.Key<?>, GameRules.BooleanValue> rules = new HashMap<>();

	public GameRules.BooleanValue getRule(GameRules.Key<GameRules.BooleanValue> key)
	{
		return this.rules.computeIfAbsent(key, k -> new GameRules.BooleanValue(k.defaultValue));
	}

	public boolean getBoolean(GameRules.Key<GameRules.BooleanValue> key)
	{
		return this.getRule(key).get();
	}

	public static final class Key<T>
	{
		private final String id;
		private final boolean defaultValue;

		Key(String id, boolean defaultValue)
		{
			this.id = id;
			this.defaultValue = defaultValue;
		}

		public String getId()
		{
			return this.id;
		}
	}

	public static class BooleanValue
	{
		private boolean value;

		BooleanValue(boolean value)
		{
			this.value = value;
		}

		public boolean get()
		{
			return this.value;
		}

		public void set(boolean value)
		{
			this.value = value;
		}
	}

	public static final GameRules.Key<GameRules.BooleanValue> RULE_DOMOBLOOT = new GameRules.Key<>("doMobLoot", true);

	public static final GameRules.Key<GameRules.BooleanValue> RULE_MOBGRIEFING = new GameRules.Key<>("mobGriefing", true);
}
