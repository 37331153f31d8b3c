/*
 * Stand-in for the Minecraft host class Pig. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Pig extends Animal
{
	public Pig(EntityType<? extends Pig> type, Level level)
	{
		super(type, level);
	}
}
