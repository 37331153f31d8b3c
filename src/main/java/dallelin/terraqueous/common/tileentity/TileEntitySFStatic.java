/*
 * Holds, for one block of a multi-block forge, a byte id (-1 until setID) and the position of its
 * controller under "alter". Both are saved to NBT. getForgeBlock maps the id through
 * StormForgeHelper to a block state, rotated by this block's FACING.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import dallelin.core.common.tileentity.TileEntityBase;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockStormForge;
import dallelin.terraqueous.common.misc.StormForgeHelper;

public class TileEntitySFStatic extends TileEntityBase
{
	public TileEntitySFStatic(BlockPos pos, BlockState state)
	{
		super(Values.tileStormForgeBlock, pos, state);
	}

	private byte sfbId = -1;
	private BlockPos alter = null;

	@Override
	protected void buildNBT(CompoundTag nbtTag)
	{
		nbtTag.m_128344_("sfbId", this.sfbId);
		// The position is saved as an x, y, z int array only when set; processNBT leaves alter
		// unchanged if the tag is absent.
		if (this.alter != null) nbtTag.m_128385_("alter", new int[] { alter.m_123341_(), alter.m_123342_(), alter.m_123343_() });
	}

	@Override
	protected void processNBT(CompoundTag nbtTag)
	{
		this.sfbId = nbtTag.m_128445_("sfbId");
		if (nbtTag.m_128441_("alter"))
		{
			int[] cords = nbtTag.m_128465_("alter");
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
		BlockState blockState = this.m_58900_();
		Direction direction = (Direction)blockState.m_61143_((Property)BlockStormForge.FACING);
		return StormForgeHelper.getSFBlock(this.sfbId).getForgeBlockWithRotation(direction);
	}
}
