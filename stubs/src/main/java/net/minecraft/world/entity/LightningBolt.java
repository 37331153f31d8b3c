/*
 * Stand-in for the Minecraft host class LightningBolt: a bolt that strikes where it is placed,
 * unless it is for show only. It keeps that flag and holds only the members the mod calls.
 */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity
{
	private boolean visualOnly;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level)
	{
		super(type, level);
	}

	public void setVisualOnly(boolean visualOnly)
	{
		this.visualOnly = visualOnly;
	}

	/**
	 * Stand-in only: whether the bolt is for show only.
	 */
	public boolean isVisualOnly()
	{
		return this.visualOnly;
	}
}
