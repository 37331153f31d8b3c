/*
 * Stand-in for the Minecraft host class Boat. With NeoForge, a boat asks the fluid whether it can
 * float on it; the stand-in's boats float on water. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Boat extends Entity
{
	public Boat(EntityType<? extends Boat> type, Level level)
	{
		super(type, level);
	}

	public boolean canBoatInFluid(FluidState state)
	{
		return state.getType() == Fluids.WATER;
	}
}
