/*
 * Stand-in for the Minecraft host class IronBarsBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block
{
	public IronBarsBlock(Properties properties)
	{
		super(properties);
	}
}
