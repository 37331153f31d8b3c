/*
 * Runs a one-input smelter on the server each tick. It looks up the result for slot 0 and advances
 * smeltTime, faster in rain and thunder. Once smeltTime reaches finishTime it adds the result to
 * slot 1, banks its experience and uses up one input. The lit state is held in isSmelting, written
 * into the block state's LIT property, and on sync it triggers a lighting refresh when it flips.
 * The menu reads and writes progress through furnaceData. Down and west faces reach the output
 * wrapper, and the other faces reach the input wrapper.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.apache.commons.lang3.tuple.Triple;

import dallelin.core.common.Function;
import dallelin.core.common.inventory.ISidedWrapper;
import dallelin.terraqueous.Values;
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
		super(Values.tileCloudFurnace, pos, state);
		this.inventory = new InventoryCloudFurnace(this);
		InventoryCloudFurnace inv = (InventoryCloudFurnace)this.inventory;
		this.sidedWrapper = new ISidedWrapper.SidedWrapper(-1, new InvWrapper[] { inv.getWrapperBasic(), inv.getWrapperInput(), inv.getWrapperOutput() });
		this.sidedWrapper.setFaceIndex(Direction.DOWN, 2);
		this.sidedWrapper.setFaceIndex(Direction.UP, 1);
		this.sidedWrapper.setFaceIndex(Direction.NORTH, 1);
		this.sidedWrapper.setFaceIndex(Direction.SOUTH, 1);
		this.sidedWrapper.setFaceIndex(Direction.WEST, 2);
		this.sidedWrapper.setFaceIndex(Direction.EAST, 1);
	}
	
	@Override
	protected void buildNBT(CompoundTag nbtTag)
	{
		super.buildNBT(nbtTag);
		
		// isSmelting goes into the tag built for every purpose, while smeltTime is written only by
		// buildNBT_SaveOnly.
		nbtTag.m_128379_("isSmelting", this.isSmelting);
	}
	
	@Override
	protected void buildNBT_SaveOnly(CompoundTag nbtTag)
	{
		super.buildNBT_SaveOnly(nbtTag);
		
		nbtTag.m_128405_("smeltTime", this.smeltTime);
	}
	
	@Override
	protected void processNBT(CompoundTag nbtTag)
	{
		super.processNBT(nbtTag);
		
		this.isSmelting = nbtTag.m_128471_("isSmelting");
	}
	
	@Override
	protected void processNBT_SaveOnly(CompoundTag nbtTag)
	{
		super.processNBT_SaveOnly(nbtTag);
		
		this.smeltTime = nbtTag.m_128451_("smeltTime");
	}
	
	@Override
	protected void processNBT_SyncOnly(CompoundTag nbtTag)
	{
		// lastIsSmelting remembers the value last acted on, so lighting is refreshed only when a
		// sync actually changes the lit state.
		if (this.lastIsSmelting != this.isSmelting)
		{
			this.lastIsSmelting = this.isSmelting;
			Function.updateLighting(this);
		}
	}
	
	@Override
	public void tick()
	{
		if (this.m_58904_().f_46443_) return;
		ItemStack stackInInput = this.inventory.m_8020_(0);
		Triple<ItemStack, Float, Integer> result = getSmelted(stackInInput);
		boolean isItemSmeltable = !result.getLeft().m_41619_();
		
		if (!stackInInput.m_41619_() && isItemSmeltable)
		{
			this.finishTime = (short)(result.getRight()*2.5d);
			// The base step is 1 per tick, and each weather check adds 1 more. With both checks
			// true and finishTime 500, smelting takes 167 ticks instead of 500.
			this.smeltTime++;
			// Rain and thunder speed up smelting
			if (this.m_58904_().m_46471_()) smeltTime++;
			if (this.m_58904_().m_46470_()) smeltTime++;
			
			if (this.smeltTime >= finishTime)
			{
				ItemStack output = result.getLeft();
				ItemStack stackInOutput = this.inventory.m_8020_(1);
				
				// If slot 1 cannot take the result, nothing moves and smeltTime keeps climbing
				// past finishTime. inUse is then false, so the furnace goes unlit while blocked.
				if (stackInOutput.m_41619_() || canPlaceInSlot(stackInOutput, output, false))
				{
					this.addExperience(result.getMiddle());
					
					if (!stackInOutput.m_41619_())
					{
						stackInOutput.m_41769_(output.m_41613_());
					}
					else
					{
						this.inventory.m_6836_(1, output);
					}
					
					stackInInput.m_41774_(1);
					// Slot 0 is cleared once its count drops below 1.
					if (stackInInput.m_41613_() < 1) this.inventory.m_6836_(0, ItemStack.f_41583_);
					this.smeltTime = 0;
					this.m_6596_();
				}
			}
		}
		
		// Removing the input throws away any partial progress.
		if (stackInInput.m_41619_() && this.smeltTime > 0)
		{
			this.smeltTime = 0;
		}
		
		boolean inUse = !stackInInput.m_41619_() && isItemSmeltable && this.smeltTime < this.finishTime;
		
		// The block state is rewritten only when the lit state changes, not on every tick.
		if (this.isSmelting && !inUse || !this.isSmelting && inUse)
		{
			this.isSmelting = !this.isSmelting;
			Function.setBlock(this.m_58904_(), this.m_58899_(), this.m_58900_().m_61124_(BlockFurnace.LIT, this.isSmelting), true);
		}
	}
	
	public int getSmeltTime()
	{
		return this.smeltTime;
	}
	
	@OnlyIn(Dist.CLIENT)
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
		public int m_6413_(int index)
		{
			switch (index)
			{
				case 0: return TileEntityCloudFurnace.this.smeltTime;
				case 1: return TileEntityCloudFurnace.this.finishTime;
				default: return 0;
			}
		}
		
		@Override
		public void m_8050_(int index, int value)
		{
			switch (index)
			{
				case 0: TileEntityCloudFurnace.this.smeltTime = value; break;
				case 1: TileEntityCloudFurnace.this.finishTime = (short)value; break;
			}
		}
		
		@Override
		public int m_6499_() { return 2; }
	};
}
