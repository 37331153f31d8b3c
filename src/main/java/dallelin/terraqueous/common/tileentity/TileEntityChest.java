/*
 * The mod's chest and barrel block entities. Each keeps the behaviour of its vanilla superclass
 * (a trapped chest still powers redstone while open) but reports the mod's own block entity type
 * from Roster.Tiles, so the mod's wooden chests and barrels are valid holders for it.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.TrappedChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Roster;

public class TileEntityChest
{
	public static class Normal extends ChestBlockEntity
	{
		public Normal(BlockPos pos, BlockState state)
		{
			super(pos, state);
		}

		@Override
		public BlockEntityType<?> getType()
		{
			return Roster.Tiles.CHEST.get();
		}
	}

	public static class Trapped extends TrappedChestBlockEntity
	{
		public Trapped(BlockPos pos, BlockState state)
		{
			super(pos, state);
		}

		@Override
		public BlockEntityType<?> getType()
		{
			return Roster.Tiles.TRAPPED_CHEST.get();
		}
	}

	public static class Barrel extends BarrelBlockEntity
	{
		public Barrel(BlockPos pos, BlockState state)
		{
			super(pos, state);
		}

		@Override
		public BlockEntityType<?> getType()
		{
			return Roster.Tiles.BARREL.get();
		}
	}
}
