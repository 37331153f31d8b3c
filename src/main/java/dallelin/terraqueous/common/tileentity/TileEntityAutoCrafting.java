/*
 * Accumulates fractional crafting experience on a block entity, saves it with the block's data,
 * and turns it into experience orbs at the block's centre when extra drops are gathered.
 * Subclasses add to it through addExperience and must supply tick.
 */
package dallelin.terraqueous.common.tileentity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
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
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		
		nbtTag.putFloat("storedExp", this.storedExp);
	}
	
	@Override 
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);
		
		this.storedExp = nbtTag.getFloat("storedExp");
	}
	
	protected void addExperience(float value)
	{
		this.storedExp += value;
	}
	
	public void dropExp()
	{
		Level world = this.getLevel();
		
		if (world == null || world.isClientSide()) return;
		
		BlockPos pos = this.getBlockPos();
		
		// Each pass spawns one orb sized from the ceiling of the remainder and subtracts that
		// orb's value. The loop ends once the remainder is zero or below, so it relies on every
		// orb value being positive.
		while (this.storedExp > 0f)
		{
			int value = ExperienceOrb.getExperienceValue(Mth.ceil(this.storedExp));
			world.addFreshEntity(new ExperienceOrb(world, (double)pos.getX() + 0.5d, (double)pos.getY() + 0.5d, (double)pos.getZ() + 0.5d, value));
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
