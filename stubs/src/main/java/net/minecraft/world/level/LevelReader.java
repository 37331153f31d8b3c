/*
 * Stand-in for the Minecraft host interface LevelReader. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter
{
	boolean isClientSide();
}
