/*
 * Keeps a colourable pergola gate's last-use time, persisted under last_used with the rest of the
 * tile data.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Roster;

public class TileEntityPergolaGate extends TileEntityRGB16
{
	/**
	 * Wall-clock milliseconds from setLastUsed rather than game ticks, so the value survives
	 * reloads but follows the system clock.
	 */
	private long lastUsed;

	public TileEntityPergolaGate(BlockPos pos, BlockState state)
	{
		super(Roster.Tiles.PERGOLA_GATE.get(), pos, state, DyeColor.WHITE);
	}

	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		nbtTag.putLong("last_used", this.lastUsed);
	}

	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);
		this.lastUsed = nbtTag.getLong("last_used");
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
