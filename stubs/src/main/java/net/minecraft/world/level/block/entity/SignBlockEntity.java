/*
 * Stand-in for the Minecraft host class SignBlockEntity: the block entity of a sign. It holds only
 * the members the mod calls or overrides.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity
{
	public SignBlockEntity(BlockPos pos, BlockState state)
	{
		this(BlockEntityType.SIGN, pos, state);
	}

	public SignBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
	{
		super(type, pos, state);
	}
}
