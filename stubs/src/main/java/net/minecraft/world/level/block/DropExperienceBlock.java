/*
 * Stand-in for the Minecraft host class DropExperienceBlock: a block that drops experience from a
 * range. It holds only the members the mod calls, the fields the mod's accessor reads and
 * NeoForge's experience hook.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.mixins.TA_Accessor_DropExperienceBlock;

public class DropExperienceBlock extends Block implements TA_Accessor_DropExperienceBlock
{
	private final IntProvider xpRange;

	public DropExperienceBlock(IntProvider xpRange, Properties properties)
	{
		super(properties);
		this.xpRange = xpRange;
	}

	/**
	 * NeoForge: the experience the block drops, a sample of its range.
	 */
	@Override
	public int getExpDrop(BlockState state, LevelAccessor level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool)
	{
		return this.xpRange.sample(level.getRandom());
	}

	@Override
	public IntProvider getExp()
	{
		return this.xpRange;
	}
}
