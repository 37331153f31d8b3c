/*
 * Stand-in for the Minecraft host class LootContextParam: a named value a loot roll can be given.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParam<T>
{
	private final ResourceLocation name;

	public LootContextParam(ResourceLocation name)
	{
		this.name = name;
	}

	public ResourceLocation getName()
	{
		return this.name;
	}

	@Override
	public String toString()
	{
		return "<parameter " + this.name + ">";
	}
}
