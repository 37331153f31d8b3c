/*
 * Stand-in for the Minecraft host class VillagerGoalPackages: the task lists of a villager's
 * brain, by activity. The stand-in's villagers have no brain to fill, so it holds only the class
 * the mod's mixin targets.
 */
package net.minecraft.world.entity.ai.behavior;

public class VillagerGoalPackages
{
}
