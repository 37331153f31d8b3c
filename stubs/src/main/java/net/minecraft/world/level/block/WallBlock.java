/*
 * Stand-in for the Minecraft host class WallBlock. It holds only the members the mod calls or
 * overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WallBlock extends Block
{
	public static final MapCodec<WallBlock> CODEC = simpleCodec(WallBlock::new);

	public WallBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	public MapCodec<WallBlock> codec()
	{
		return CODEC;
	}
}
