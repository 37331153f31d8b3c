/*
 * Stand-in for the Minecraft host class FenceBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

public class FenceBlock extends Block
{
	public FenceBlock(Properties properties)
	{
		super(properties);
	}
}
