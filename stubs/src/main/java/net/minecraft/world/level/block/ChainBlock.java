/*
 * Stand-in for the Minecraft host class ChainBlock: a chain. It holds only the members the mod calls
 * or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class ChainBlock extends Block
{
	public static final MapCodec<ChainBlock> CODEC = simpleCodec(ChainBlock::new);

	public ChainBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	public MapCodec<ChainBlock> codec()
	{
		return CODEC;
	}
}
