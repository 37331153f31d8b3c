/*
 * Stand-in for the Minecraft host class MyceliumBlock: mycelium. It holds only the members the mod calls
 * or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class MyceliumBlock extends Block
{
	public static final MapCodec<MyceliumBlock> CODEC = simpleCodec(MyceliumBlock::new);

	public MyceliumBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	public MapCodec<MyceliumBlock> codec()
	{
		return CODEC;
	}
}
