/*
 * Keeps a colourable pergola gate's last-use time, persisted under last_used with the rest of the
 * tile data.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Values;

public class TileEntityPergolaGate extends TileEntityRGB16
{
	/**
	 * Wall-clock milliseconds from setLastUsed rather than game ticks, so the value survives
	 * reloads but follows the system clock.
	 */
	private long lastUsed;

	public TileEntityPergolaGate(BlockPos pos, BlockState state)
	{
		super(Values.tilePergolaGate, pos, state, DyeColor.WHITE);
	}

	@Override
	protected void buildNBT(CompoundTag nbtTag)
	{
		super.buildNBT(nbtTag);
		nbtTag.m_128356_("last_used", this.lastUsed);
	}

	@Override
	protected void processNBT(CompoundTag nbtTag)
	{
		super.processNBT(nbtTag);
		this.lastUsed = nbtTag.m_128454_("last_used");
	}

	public void setLastUsed()
	{
		this.lastUsed = System.currentTimeMillis();
	}

	public long getLastUsed()
	{
		return lastUsed;
	}
}
