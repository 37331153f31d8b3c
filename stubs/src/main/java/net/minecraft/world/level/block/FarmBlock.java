/*
 * Stand-in for the Minecraft host class FarmBlock: farmland, with a moisture level from 0 (dry) to
 * 7 (wet). It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FarmBlock extends Block
{
	public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);
	public static final int MAX_MOISTURE = 7;

	public FarmBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(MOISTURE);
	}
}
