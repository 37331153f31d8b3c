/*
 * Stand-in for the Minecraft host class VillagerData: a villager's profession and level. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.entity.npc;

public class VillagerData
{
	private final VillagerProfession profession;
	private final int level;

	public VillagerData(VillagerProfession profession, int level)
	{
		this.profession = profession;
		this.level = level;
	}

	public VillagerProfession getProfession()
	{
		return this.profession;
	}

	public int getLevel()
	{
		return this.level;
	}
}
