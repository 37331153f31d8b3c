/*
 * Stand-in for the Minecraft host class TemptGoal: a mob's goal of following a player who holds an
 * item it wants, with the speed and the items that tempt it. The stand-in never starts it. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal
{
	protected final PathfinderMob mob;
	private final double speedModifier;
	private final Ingredient items;
	private final boolean canScare;

	public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare)
	{
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.items = items;
		this.canScare = canScare;
	}

	public boolean shouldFollow(ItemStack stack)
	{
		return this.items.test(stack);
	}

	@Override
	public boolean canUse()
	{
		return false;
	}
}
