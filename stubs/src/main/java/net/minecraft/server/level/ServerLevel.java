/*
 * Stand-in for the Minecraft host class ServerLevel: the server's side of a level. It holds only
 * the members the mod calls.
 */
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level
{
	public ServerLevel()
	{
		super(false);
	}
}
