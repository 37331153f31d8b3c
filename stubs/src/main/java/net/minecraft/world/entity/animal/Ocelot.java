/*
 * Stand-in for the Minecraft host class Ocelot. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Ocelot extends Animal
{
	public Ocelot(EntityType<? extends Ocelot> type, Level level)
	{
		super(type, level);
	}
}
