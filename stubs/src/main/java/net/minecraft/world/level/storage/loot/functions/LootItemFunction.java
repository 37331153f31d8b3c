/*
 * Stand-in for the Minecraft host interface LootItemFunction: a change a loot table makes to each
 * stack it gives. It holds only the members the mod calls and the loot table loader needs.
 */
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;

public interface LootItemFunction extends BiFunction<ItemStack, LootParams, ItemStack>
{
	@FunctionalInterface
	interface Builder
	{
		LootItemFunction build();
	}
}
