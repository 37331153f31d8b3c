/*
 * Stand-in for the NeoForge loader enum Dist: the physical sides. It holds only the members the mod
 * uses.
 */
package net.neoforged.api.distmarker;

public enum Dist
{
	CLIENT,
	DEDICATED_SERVER
}
