/*
 * Stand-in for the Minecraft host class BellBlock: a bell. It holds only the members the mod calls
 * or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BellBlock extends Block
{
	public static final MapCodec<BellBlock> CODEC = simpleCodec(BellBlock::new);

	public BellBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	public MapCodec<BellBlock> codec()
	{
		return CODEC;
	}
}
