/*
 * Stand-in for the Minecraft host interface LootItemCondition: a test a loot table makes before
 * an entry, pool or function takes part in a roll. The stand-in tests the roll's parameters. It
 * holds only the members the loot table loader needs.
 */
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootParams;

public interface LootItemCondition extends Predicate<LootParams>
{
	@FunctionalInterface
	interface Builder
	{
		LootItemCondition build();
	}
}
