/*
 * Accumulates fractional crafting experience on a block entity, saves it with the block's data,
 * and turns it into experience orbs at the block's centre when extra drops are gathered.
 * Subclasses add to it through addExperience and must supply tick.
 */
package dallelin.terraqueous.common.tileentity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityAutoCrafting extends TileEntityCrafting
{
	/**
	 * Kept as a float so fractional amounts from several crafts add up before any orb is made.
	 */
	private float storedExp;
	
	protected TileEntityAutoCrafting(BlockEntityType<?> type, BlockPos pos, BlockState state) {super(type, pos, state);};
	
	@Override 
	protected void buildNBT(CompoundTag nbtTag)
	{
		super.buildNBT(nbtTag);
		
		nbtTag.m_128350_("storedExp", this.storedExp);
	}
	
	@Override 
	protected void processNBT(CompoundTag nbtTag)
	{
		super.processNBT(nbtTag);
		
		this.storedExp = nbtTag.m_128457_("storedExp");
	}
	
	protected void addExperience(float value)
	{
		this.storedExp += value;
	}
	
	public void dropExp()
	{
		Level world = this.m_58904_();
		
		if (world == null || world.f_46443_) return;
		
		BlockPos pos = this.m_58899_();
		
		// Each pass spawns one orb sized from the ceiling of the remainder and subtracts that
		// orb's value. The loop ends once the remainder is zero or below, so it relies on every
		// orb value being positive.
		while (this.storedExp > 0f)
		{
			int value = ExperienceOrb.m_20782_(Mth.m_14167_(this.storedExp));
			world.m_7967_(new ExperienceOrb(world, (double)pos.m_123341_() + 0.5d, (double)pos.m_123342_() + 0.5d, (double)pos.m_123343_() + 0.5d, value));
			this.storedExp -= (float)value;
		}
	}
	
	@Override
	public void addExtraDrops(List<ItemStack> drops)
	{
		super.addExtraDrops(drops);
		// Spawning orbs here means whatever gathers this block's extra drops also releases the
		// stored experience.
		this.dropExp();
	}
	
	public abstract void tick();
}
