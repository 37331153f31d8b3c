/*
 * Stand-in for the Minecraft host class Abilities. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.player;

public class Abilities
{
	public boolean instabuild;
	public boolean mayBuild = true;

	public boolean mayfly;
}
