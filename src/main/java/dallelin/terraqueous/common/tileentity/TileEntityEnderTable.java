/*
 * Provides an enchanting-table block entity that reports the registered ENDER_TABLE type, so block
 * state validity is checked against that type.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.EnchantingTableBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Roster;

public class TileEntityEnderTable extends EnchantingTableBlockEntity
{
	public TileEntityEnderTable(BlockPos pos, BlockState state)
	{
		super(pos, state);
	}

	public boolean isValidBlockState(BlockState state)
	{
		return this.getType().isValid(state);
	}

	/**
	 * isValidBlockState and any other caller of getType see ENDER_TABLE instead of the base type.
	 */
	public BlockEntityType<?> getType()
	{
		return Roster.Tiles.ENDER_TABLE.get();
	}
}
