/*
 * Stand-in for the Minecraft host class VillagerProfession: a villager's job, known by its name.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.entity.npc;

public final class VillagerProfession
{
	private final String name;

	public VillagerProfession(String name)
	{
		this.name = name;
	}

	public String name()
	{
		return this.name;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
