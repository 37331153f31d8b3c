/*
 * Stand-in for the Minecraft host class Chicken. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Chicken extends Animal
{
	public Chicken(EntityType<? extends Chicken> type, Level level)
	{
		super(type, level);
	}
}
