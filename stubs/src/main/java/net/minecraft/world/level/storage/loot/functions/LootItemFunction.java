/*
 * Stand-in for the Minecraft host interface LootItemFunction: a change applied to each stack a
 * loot table gives. It holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot.functions;

public interface LootItemFunction
{
}
