/*
 * The mod's sign block entities: Normal for standing and wall signs, Hanging for ceiling and wall
 * hanging signs. Each keeps the behaviour of its vanilla superclass but reports the mod's own
 * block entity type from Roster.Tiles, while its superclass constructor receives only position and
 * state.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.HangingSignBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Roster;

public class TileEntitySign
{
	public static class Normal extends SignBlockEntity
	{
		public Normal(BlockPos worldPosition, BlockState blockState)
		{
			super(worldPosition, blockState);
		}

		@Override
		public BlockEntityType<?> getType()
		{
			return Roster.Tiles.SIGN_NORMAL.get();
		}
	}

	public static class Hanging extends HangingSignBlockEntity
	{
		public Hanging(BlockPos worldPosition, BlockState blockState)
		{
			super(worldPosition, blockState);
		}

		@Override
		public BlockEntityType<?> getType()
		{
			return Roster.Tiles.SIGN_HANGING.get();
		}
	}
}
