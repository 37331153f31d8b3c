/*
 * Stand-in for the Minecraft host class ZombieVillager: a zombie that keeps the data of the
 * villager it was. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.level.Level;

public class ZombieVillager extends Zombie
{
	private VillagerData villagerData = new VillagerData(null, 1);

	public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level)
	{
		super(type, level);
	}

	public void setVillagerData(VillagerData data)
	{
		this.villagerData = data;
	}

	public VillagerData getVillagerData()
	{
		return this.villagerData;
	}
}
