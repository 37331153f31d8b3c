/*
 * Stand-in for the Minecraft host class FenceBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FenceBlock extends Block
{
	public FenceBlock(Properties properties)
	{
		super(properties);
	}

	public static final MapCodec<FenceBlock> CODEC = simpleCodec(FenceBlock::new);

	@Override
	public MapCodec<? extends FenceBlock> codec()
	{
		return CODEC;
	}
}
