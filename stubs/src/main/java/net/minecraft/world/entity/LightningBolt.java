/*
 * Stand-in for the Minecraft host class LightningBolt: a lightning strike, with whether it only
 * looks like one. It holds only the members the mod calls.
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

	public boolean isVisualOnly()
	{
		return this.visualOnly;
	}
}
