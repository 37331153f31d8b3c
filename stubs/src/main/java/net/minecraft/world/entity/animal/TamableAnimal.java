/*
 * Stand-in for the Minecraft host class TamableAnimal: an animal a player may tame, and whether
 * it is tame. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal
{
	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level)
	{
		super(type, level);
	}

	private boolean tame;

	public boolean isTame()
	{
		return this.tame;
	}

	public void setTame(boolean tame, boolean applyTamingSideEffects)
	{
		this.tame = tame;
	}
}
