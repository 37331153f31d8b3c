/*
 * Stand-in for the Minecraft host class LeavesBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

public class LeavesBlock extends Block
{
	public LeavesBlock(Properties properties)
	{
		super(properties);
	}
}
