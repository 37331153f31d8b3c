/*
 * Stand-in for the NeoForge loader enum Dist: the physical side the game runs on. It holds only
 * the members the mod calls.
 */
package net.neoforged.api.distmarker;

public enum Dist
{
	CLIENT,
	DEDICATED_SERVER;

	public boolean isClient()
	{
		return this == CLIENT;
	}

	public boolean isDedicatedServer()
	{
		return this == DEDICATED_SERVER;
	}
}
