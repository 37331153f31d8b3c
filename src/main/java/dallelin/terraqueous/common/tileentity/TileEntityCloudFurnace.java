/*
 * Runs a one-input smelter on the server each tick. It looks up the result for slot 0 and advances
 * smeltTime, faster in rain and thunder. Once smeltTime reaches finishTime it adds the result to
 * slot 1, banks its experience and uses up one input. The lit state is held in isSmelting, written
 * into the block state's LIT property, and on sync it triggers a lighting refresh when it flips.
 * The menu reads and writes progress through furnaceData. Down and west faces reach the output
 * view, and the other faces reach the input view.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.commons.lang3.tuple.Triple;

import dallelin.core.common.Function;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockFurnace;
import dallelin.terraqueous.common.inventory.InventoryCloudFurnace;

public class TileEntityCloudFurnace extends TileEntityAutoCrafting
{
	/** The number of ticks the current input has been smelting */
	private int smeltTime;
	private boolean isSmelting;
	private boolean lastIsSmelting;
	/**
	 * Stays at 500 until the first smeltable input is seen. After that it is 2.5 times the Integer
	 * from getSmelted, so 200 gives 500.
	 */
	private short finishTime = 500;
	
	public TileEntityCloudFurnace(BlockPos pos, BlockState state)
	{
		super(Roster.Tiles.CLOUD_FURNACE.get(), pos, state);
		// The inventory sets the default faces: down and west output, the rest input.
		this.inventory = new InventoryCloudFurnace(this);
	}
	
	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		
		// isSmelting goes into the tag built for every purpose, while smeltTime is written only by
		// buildNBT_SaveOnly.
		nbtTag.putBoolean("isSmelting", this.isSmelting);
	}
	
	@Override
	protected void buildNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT_SaveOnly(nbtTag, provider);
		
		nbtTag.putInt("smeltTime", this.smeltTime);
	}
	
	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);
		
		this.isSmelting = nbtTag.getBoolean("isSmelting");
	}
	
	@Override
	protected void processNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT_SaveOnly(nbtTag, provider);
		
		this.smeltTime = nbtTag.getInt("smeltTime");
	}
	
	@Override
	protected void processNBT_SyncOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		// lastIsSmelting remembers the value last acted on, so lighting is refreshed only when a
		// sync actually changes the lit state.
		if (this.lastIsSmelting != this.isSmelting)
		{
			this.lastIsSmelting = this.isSmelting;
			// The lit state changes the block's light, so the light engine checks the block again.
			if (this.level != null) this.level.getLightEngine().checkBlock(this.worldPosition);
		}
	}
	
	@Override
	public void tick()
	{
		if (this.level == null || this.level.isClientSide()) return;
		ItemStack stackInInput = this.inventory.getItem(0);
		Triple<ItemStack, Float, Integer> result = getSmelted(stackInInput);
		boolean isItemSmeltable = !result.getLeft().isEmpty();
		
		if (!stackInInput.isEmpty() && isItemSmeltable)
		{
			this.finishTime = (short)(result.getRight()*2.5d);
			// The base step is 1 per tick, and each weather check adds 1 more. With both checks
			// true and finishTime 500, smelting takes 167 ticks instead of 500.
			this.smeltTime++;
			// Rain and thunder speed up smelting
			if (this.level.isRaining()) smeltTime++;
			if (this.level.isThundering()) smeltTime++;
			
			if (this.smeltTime >= finishTime)
			{
				ItemStack output = result.getLeft();
				ItemStack stackInOutput = this.inventory.getItem(1);
				
				// If slot 1 cannot take the result, nothing moves and smeltTime keeps climbing
				// past finishTime. inUse is then false, so the furnace goes unlit while blocked.
				if (stackInOutput.isEmpty() || canPlaceInSlot(stackInOutput, output, false))
				{
					this.addExperience(result.getMiddle());
					
					if (!stackInOutput.isEmpty())
					{
						stackInOutput.grow(output.getCount());
					}
					else
					{
						this.inventory.setItem(1, output);
					}
					
					stackInInput.shrink(1);
					// Slot 0 is cleared once its count drops below 1.
					if (stackInInput.getCount() < 1) this.inventory.setItem(0, ItemStack.EMPTY);
					this.smeltTime = 0;
					this.setChanged();
				}
			}
		}
		
		// Removing the input throws away any partial progress.
		if (stackInInput.isEmpty() && this.smeltTime > 0)
		{
			this.smeltTime = 0;
		}
		
		boolean inUse = !stackInInput.isEmpty() && isItemSmeltable && this.smeltTime < this.finishTime;
		
		// The block state is rewritten only when the lit state changes, not on every tick.
		if (this.isSmelting && !inUse || !this.isSmelting && inUse)
		{
			this.isSmelting = !this.isSmelting;
			Function.setBlock(this.level, this.worldPosition, this.getBlockState().setValue(BlockFurnace.LIT, this.isSmelting), true);
		}
	}
	
	public int getSmeltTime()
	{
		return this.smeltTime;
	}
	
	public int getCookProgressScaled(int graphicWidth)
	{
		// Integer arithmetic, so smeltTime 250, finishTime 500 and width 24 gives 12.
		return this.smeltTime * graphicWidth / this.finishTime;
	}
	
	/**
	 * Index 0 maps to smeltTime and index 1 to finishTime. A written finishTime is cast to short.
	 * Other indexes read as 0 and are ignored on write.
	 */
	public final ContainerData furnaceData = new ContainerData()
	{
		@Override
		public int get(int index)
		{
			switch (index)
			{
				case 0: return TileEntityCloudFurnace.this.smeltTime;
				case 1: return TileEntityCloudFurnace.this.finishTime;
				default: return 0;
			}
		}
		
		@Override
		public void set(int index, int value)
		{
			switch (index)
			{
				case 0: TileEntityCloudFurnace.this.smeltTime = value; break;
				case 1: TileEntityCloudFurnace.this.finishTime = (short)value; break;
			}
		}
		
		@Override
		public int getCount() { return 2; }
	};
}
