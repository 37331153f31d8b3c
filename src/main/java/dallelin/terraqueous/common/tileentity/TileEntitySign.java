/*
 * Sign block entity that keeps SignBlockEntity's behaviour but reports Values.tileSign as its type
 * through m_58903_, while its superclass constructor receives only position and state.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Values;

public class TileEntitySign extends SignBlockEntity
{
	public TileEntitySign(BlockPos worldPosition, BlockState blockState)
	{
		super(worldPosition, blockState);
	}

	@Override
	public BlockEntityType<?> m_58903_()
	{
		return Values.tileSign;
	}
}
