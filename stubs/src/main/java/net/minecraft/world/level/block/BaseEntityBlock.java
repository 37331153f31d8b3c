/*
 * Stand-in for the Minecraft host class BaseEntityBlock: a block with a block entity, which vanilla
 * leaves undrawn unless the subclass gives another render shape. It holds only the members the mod
 * calls or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block implements EntityBlock
{
	protected BaseEntityBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	protected abstract MapCodec<? extends BaseEntityBlock> codec();

	@Override
	protected RenderShape getRenderShape(BlockState state)
	{
		return RenderShape.INVISIBLE;
	}
}
