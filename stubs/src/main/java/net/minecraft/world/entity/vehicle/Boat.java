/*
 * Stand-in for the Minecraft host class Boat: a rideable boat of one wood type, kept with its
 * saved data. It holds only the members the mod calls or overrides; it floats and moves nowhere.
 */
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Boat extends Entity
{
	public Boat(EntityType<? extends Boat> type, Level level)
	{
		super(type, level);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder)
	{
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag)
	{
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag)
	{
	}
}
