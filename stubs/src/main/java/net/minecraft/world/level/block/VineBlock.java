/*
 * Stand-in for the Minecraft host class VineBlock: a vine that clings to the faces around it. It
 * holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class VineBlock extends Block
{
	public static final MapCodec<VineBlock> CODEC = simpleCodec(VineBlock::new);

	public VineBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	protected MapCodec<? extends VineBlock> codec()
	{
		return CODEC;
	}
}
