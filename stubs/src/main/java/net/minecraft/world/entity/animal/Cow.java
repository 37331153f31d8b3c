/*
 * Stand-in for the Minecraft host class Cow. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cow extends Animal
{
	public Cow(EntityType<? extends Cow> type, Level level)
	{
		super(type, level);
	}
}
