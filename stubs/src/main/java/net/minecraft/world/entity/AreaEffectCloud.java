/*
 * Stand-in for the Minecraft host class AreaEffectCloud. It holds only the members the mod calls.
 */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity
{
	public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level)
	{
		super(type, level);
	}
}
