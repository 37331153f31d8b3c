/*
 * Stand-in for the Minecraft host class HorizontalDirectionalBlock: a block that faces one of the
 * four horizontal directions. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import com.mojang.serialization.MapCodec;

public abstract class HorizontalDirectionalBlock extends Block
{
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

	protected HorizontalDirectionalBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	protected abstract MapCodec<? extends HorizontalDirectionalBlock> codec();
}
