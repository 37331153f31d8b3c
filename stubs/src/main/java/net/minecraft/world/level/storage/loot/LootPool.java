/*
 * Stand-in for the Minecraft host class LootPool: one roll group of a loot table. It holds only
 * the members the mod calls.
 */
package net.minecraft.world.level.storage.loot;

public class LootPool
{
}
