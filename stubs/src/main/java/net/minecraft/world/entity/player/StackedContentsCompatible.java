/*
 * Stand-in for the Minecraft host interface StackedContentsCompatible: something that can count
 * its items into a StackedContents. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.player;

public interface StackedContentsCompatible
{
	void fillStackedContents(StackedContents contents);
}
