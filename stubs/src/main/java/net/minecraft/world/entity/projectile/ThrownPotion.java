/*
 * Stand-in for the Minecraft host class ThrownPotion. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ThrownPotion extends ThrowableItemProjectile
{
	public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level)
	{
		super(type, level);
	}
}
