/*
 * Stand-in for the Minecraft host class Sheep: whether it is sheared. It holds only the members
 * the mod calls.
 */
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.ai.goal.EatBlockGoal;
import net.minecraft.world.item.DyeColor;

public class Sheep extends Animal
{
	public Sheep(EntityType<? extends Sheep> type, Level level)
	{
		super(type, level);
	}

	private boolean sheared;

	public boolean isSheared()
	{
		return this.sheared;
	}

	public void setSheared(boolean sheared)
	{
		this.sheared = sheared;
	}

	// The host's registerGoals: a sheep grazes.
	{
		this.goalSelector.addGoal(5, new EatBlockGoal(this));
	}

	private DyeColor color = DyeColor.WHITE;

	public DyeColor getColor()
	{
		return this.color;
	}

	public void setColor(DyeColor color)
	{
		this.color = color;
	}
}
