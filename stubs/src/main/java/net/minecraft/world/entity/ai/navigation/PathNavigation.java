/*
 * Stand-in for the Minecraft host class PathNavigation: a mob's path, here only whether it is
 * following one. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation
{
	private boolean inProgress;

	public void stop()
	{
		this.inProgress = false;
	}

	public boolean isInProgress()
	{
		return this.inProgress;
	}
}
