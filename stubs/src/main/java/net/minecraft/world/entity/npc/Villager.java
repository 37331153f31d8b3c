/*
 * Stand-in for the Minecraft host class Villager. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.ai.Brain;

public class Villager extends AbstractVillager
{
	public Villager(EntityType<? extends Villager> type, Level level)
	{
		super(type, level);
	}

	private final Brain<Villager> brain = new Brain<>();
	private VillagerData villagerData = new VillagerData(null, 1);

	public void setVillagerData(VillagerData data)
	{
		this.villagerData = data;
	}

	public VillagerData getVillagerData()
	{
		return this.villagerData;
	}

	public Brain<Villager> getBrain()
	{
		return this.brain;
	}
}
