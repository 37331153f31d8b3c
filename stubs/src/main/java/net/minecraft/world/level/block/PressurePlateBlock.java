/*
 * Stand-in for the Minecraft host class PressurePlateBlock. It holds only the members the mod
 * calls; it is not pressed by anything.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class PressurePlateBlock extends Block
{
	private final BlockSetType type;

	public PressurePlateBlock(BlockSetType type, Properties properties)
	{
		super(properties);
		this.type = type;
	}
}
