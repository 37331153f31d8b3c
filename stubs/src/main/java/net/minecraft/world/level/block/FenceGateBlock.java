/*
 * Stand-in for the Minecraft host class FenceGateBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

public class FenceGateBlock extends Block
{
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

	public FenceGateBlock(Properties properties)
	{
		super(properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(FACING);
	}

	/**
	 * A gate connects on the two sides beside its opening.
	 */
	public static boolean connectsToDirection(BlockState state, Direction direction)
	{
		return state.getValue(FACING).getAxis() == direction.getClockWise().getAxis();
	}

	public FenceGateBlock(WoodType type, Properties properties)
	{
		super(properties.sound(type.soundType()));
	}
}
