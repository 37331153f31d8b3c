/*
 * Stand-in for the Minecraft host class HangingSignBlockEntity: the block entity of a hanging sign.
 * It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class HangingSignBlockEntity extends SignBlockEntity
{
	public HangingSignBlockEntity(BlockPos pos, BlockState state)
	{
		super(BlockEntityType.HANGING_SIGN, pos, state);
	}
}
