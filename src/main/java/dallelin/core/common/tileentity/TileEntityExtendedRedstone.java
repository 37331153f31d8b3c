package dallelin.core.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds a redstone power level, 0 to 15, for a block whose state has no power property. The level
 * is saved and sent to clients, which colour the block by it.
 */
public class TileEntityExtendedRedstone extends TileEntityBase
{
	private int power;

	public TileEntityExtendedRedstone(BlockEntityType<?> type, BlockPos pos, BlockState state)
	{
		super(type, pos, state);
	}

	public int getRSPower()
	{
		return this.power;
	}

	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		nbtTag.putByte("power", (byte) this.power);
	}

	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);
		this.power = Math.clamp(nbtTag.getByte("power"), 0, 15);
	}
}
