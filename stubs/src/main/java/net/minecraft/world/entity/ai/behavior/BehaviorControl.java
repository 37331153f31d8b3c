/*
 * Stand-in for the Minecraft host interface BehaviorControl: a task a mob's brain can run, which
 * Behavior implements. The mod names it in its villager work package hook.
 */
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;

public interface BehaviorControl<E extends LivingEntity>
{
}
