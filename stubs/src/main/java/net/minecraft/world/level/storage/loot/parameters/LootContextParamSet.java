/*
 * Stand-in for the Minecraft host class LootContextParamSet: the parameters a kind of loot roll
 * requires and allows. It holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot.parameters;

import java.util.HashSet;
import java.util.Set;

public class LootContextParamSet
{
	private final Set<LootContextParam<?>> required;
	private final Set<LootContextParam<?>> all;

	public LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> optional)
	{
		this.required = Set.copyOf(required);
		Set<LootContextParam<?>> all = new HashSet<>(required);
		all.addAll(optional);
		this.all = Set.copyOf(all);
	}

	public Set<LootContextParam<?>> getRequired()
	{
		return this.required;
	}

	public Set<LootContextParam<?>> getAllowed()
	{
		return this.all;
	}
}
