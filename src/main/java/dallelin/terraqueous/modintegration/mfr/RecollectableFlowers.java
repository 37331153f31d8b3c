/*
 * Harvest adapter for BlockFlowers. A flower counts as ripe only at its maximum SIZE, and
 * harvesting resets it to size 0 in place and yields one stack of the flower's own block. getNames
 * lists eighteen flower translation patterns for display.
 */
package dallelin.terraqueous.modintegration.mfr;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeI18n;

import dallelin.core.common.Function;
import dallelin.terraqueous.common.block.BlockFlowers;

public class RecollectableFlowers extends AbstractRecollectable
{
	RecollectableFlowers(String name)
	{
		super(name);
	}

	@Override
	protected boolean canHarvest(Level world, BlockPos pos, BlockState state)
	{
		// Both conditions are needed, because the instanceof check keeps the SIZE lookup away from
		// states of other blocks.
		return (state.m_60734_() instanceof BlockFlowers) && (state.m_61143_(BlockFlowers.SIZE) == BlockFlowers.maxSize());
	}

	@Override
	protected NonNullList<ItemStack> doHarvest(NonNullList<ItemStack> list, Level world, BlockPos pos, BlockState state)
	{
		// The block stays in place instead of being removed, so canHarvest turns false and stays
		// false until SIZE climbs back to maxSize.
		Function.setBlock(world, pos, state.m_61124_(BlockFlowers.SIZE, 0), true);
		// The block comes from state, the value before harvest, and the plus one keeps the count
		// above zero: for example, a random result of 1 gives a stack of 2.
		list.add(new ItemStack(state.m_60734_(), world.f_46441_.m_188503_(2) + 1));
		return list;
	}

	@Override
	protected List<String> getNames(List<String> list)
	{
		list.add(ForgeI18n.getPattern("block.terraqueous.black_pansy"));
		list.add(ForgeI18n.getPattern("block.terraqueous.black_rose"));
		list.add(ForgeI18n.getPattern("block.terraqueous.carnation"));
		list.add(ForgeI18n.getPattern("block.terraqueous.fern"));
		list.add(ForgeI18n.getPattern("block.terraqueous.burdock"));
		list.add(ForgeI18n.getPattern("block.terraqueous.trickster_bloom"));
		list.add(ForgeI18n.getPattern("block.terraqueous.lavender"));
		list.add(ForgeI18n.getPattern("block.terraqueous.leichtlinii"));
		list.add(ForgeI18n.getPattern("block.terraqueous.ghost_plant"));
		list.add(ForgeI18n.getPattern("block.terraqueous.gray_ghost"));
		list.add(ForgeI18n.getPattern("block.terraqueous.rose"));
		list.add(ForgeI18n.getPattern("block.terraqueous.little_lime_hydrangea"));
		list.add(ForgeI18n.getPattern("block.terraqueous.daffodil"));
		list.add(ForgeI18n.getPattern("block.terraqueous.bluebell"));
		list.add(ForgeI18n.getPattern("block.terraqueous.primrose"));
		list.add(ForgeI18n.getPattern("block.terraqueous.marigold"));
		list.add(ForgeI18n.getPattern("block.terraqueous.calla_lily"));
		list.add(ForgeI18n.getPattern("block.terraqueous.trillium"));
		return list;
	}
}
