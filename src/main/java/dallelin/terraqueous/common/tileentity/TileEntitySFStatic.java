/*
 * Holds, for one block of a multi-block forge, a byte id (-1 until setID) and the position of its
 * controller under "alter". Both are saved to NBT. getForgeBlock maps the id through
 * StormForgeHelper to a block state, rotated by this block's FACING.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.common.tileentity.TileEntityBase;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockStormForge;
import dallelin.terraqueous.common.misc.StormForgeHelper;

public class TileEntitySFStatic extends TileEntityBase
{
	public TileEntitySFStatic(BlockPos pos, BlockState state)
	{
		super(Roster.Tiles.STORMFORGE_BLOCK.get(), pos, state);
	}

	private byte sfbId = -1;
	private BlockPos alter = null;

	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		nbtTag.putByte("sfbId", this.sfbId);
		// The position is saved as an x, y, z int array only when set; processNBT leaves alter
		// unchanged if the tag is absent.
		if (this.alter != null) nbtTag.putIntArray("alter", new int[] { alter.getX(), alter.getY(), alter.getZ() });
	}

	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		this.sfbId = nbtTag.getByte("sfbId");
		if (nbtTag.contains("alter"))
		{
			int[] cords = nbtTag.getIntArray("alter");
			this.alter = new BlockPos(cords[0], cords[1], cords[2]);
		}
	}

	public void setAlterPos(BlockPos pos)
	{
		this.alter = pos;
	}

	public BlockPos getAlterPos()
	{
		return this.alter;
	}

	public void setID(byte sfbId)
	{
		this.sfbId = sfbId;
	}

	public byte getID()
	{
		return this.sfbId;
	}
	
	public BlockState getForgeBlock()
	{
		BlockState blockState = this.getBlockState();
		Direction direction = blockState.getValue(BlockStormForge.FACING);
		return StormForgeHelper.getSFBlock(this.sfbId).getForgeBlockWithRotation(direction);
	}
}
