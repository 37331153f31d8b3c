/*
 * Stand-in for the Minecraft host class WrappedGoal. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal
{
}
