/*
 * Stand-in for the Minecraft host class SlabBlock. It holds only the members the mod calls or
 * overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SlabBlock extends Block
{
	public static final MapCodec<SlabBlock> CODEC = simpleCodec(SlabBlock::new);

	public SlabBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	public MapCodec<? extends SlabBlock> codec()
	{
		return CODEC;
	}
}
