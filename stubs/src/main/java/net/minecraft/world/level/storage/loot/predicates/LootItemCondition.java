/*
 * Stand-in for the Minecraft host interface LootItemCondition: a test a loot roll's context must
 * pass. It holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext>
{
}
