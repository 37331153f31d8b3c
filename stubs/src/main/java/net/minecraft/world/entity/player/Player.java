/*
 * Stand-in for the Minecraft host class Player. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity
{
}
