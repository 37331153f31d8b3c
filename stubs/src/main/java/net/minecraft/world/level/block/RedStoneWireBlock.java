/*
 * Stand-in for the Minecraft host class RedStoneWireBlock: the colour of redstone dust by power. It
 * holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RedStoneWireBlock extends Block
{
	public RedStoneWireBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	/**
	 * The vanilla dust colour: red from dark at power 0 to bright at power 15.
	 */
	public static int getColorForPower(int power)
	{
		float level = power / 15.0F;
		float red = level * 0.6F + (level > 0.0F ? 0.4F : 0.3F);
		float green = Mth.clamp(level * level * 0.7F - 0.5F, 0.0F, 1.0F);
		float blue = Mth.clamp(level * level * 0.6F - 0.7F, 0.0F, 1.0F);
		return (Mth.floor(red * 255.0F) & 255) << 16 | (Mth.floor(green * 255.0F) & 255) << 8 | Mth.floor(blue * 255.0F) & 255;
	}
}
