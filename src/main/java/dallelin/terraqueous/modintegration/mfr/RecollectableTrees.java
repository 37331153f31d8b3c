/*
 * Harvest adapter for fruit-bearing leaves, meaning BlockLeaves and BlockLeavesBanana whose
 * VARIANT is FRUIT. doHarvest picks the fruit from the leaves' tree type, or gives bananas for
 * banana leaves, then writes a non-fruit variant back so the same block is no longer harvestable.
 * getNames lists ten leaf and stalk translation patterns, banana_stalk among them.
 */
package dallelin.terraqueous.modintegration.mfr;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeI18n;
import net.minecraftforge.registries.RegistryObject;

import dallelin.core.common.Function;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.block.BlockLeaves;
import dallelin.terraqueous.common.block.BlockLeavesBanana;
import dallelin.terraqueous.common.item.ItemFood;

public class RecollectableTrees extends AbstractRecollectable
{
	RecollectableTrees(String name)
	{
		super(name);
	}

	@Override
	protected boolean canHarvest(Level world, BlockPos pos, BlockState state)
	{
		Block block = state.m_60734_();
		// Each instanceof guards its own VARIANT lookup, since the two leaf classes use separate
		// EnumType values.
		if (block instanceof BlockLeaves && state.m_61143_(BlockLeaves.VARIANT) == BlockLeaves.EnumType.FRUIT) return true;
		if (block instanceof BlockLeavesBanana && state.m_61143_(BlockLeavesBanana.VARIANT) == BlockLeavesBanana.EnumType.FRUIT) return true;
		return false;
	}

	@Override
	protected NonNullList<ItemStack> doHarvest(NonNullList<ItemStack> list, Level world, BlockPos pos, BlockState state)
	{
		Block block = state.m_60734_();
		if (block instanceof BlockLeaves)
		{
			PlantAPI.TreeType type = ((BlockLeaves) block).getTreeType();
			if (type == PlantAPI.TreeType.APPLE) // apple trees drop the vanilla apple
			{
				list.add(new ItemStack(Items.f_42410_));
			}
			else
			{
				// This switch covers the other fruit trees. A type with no case yields null, so no
				// item is added, though the leaves are still reset to NORMAL below.
				RegistryObject<ItemFood> fruit = switch (type)
				{
					case CHERRY -> Roster.Items.CHERRY;
					case ORANGE -> Roster.Items.ORANGE;
					case PEAR -> Roster.Items.PEAR;
					case PEACH -> Roster.Items.PEACH;
					case MANGO -> Roster.Items.MANGO;
					case LEMON -> Roster.Items.LEMON;
					case PLUM -> Roster.Items.PLUM;
					case COCONUT -> Roster.Items.COCONUT;
					case MULBERRY -> Roster.Items.MULBERRY;
					default -> null;
				};
				if (fruit != null) list.add(new ItemStack(fruit.get()));
			}
			// The reset runs for every BlockLeaves, including apple and unmatched types, turning
			// FRUIT into NORMAL so canHarvest fails until the variant is FRUIT again.
			Function.setBlock(world, pos, state.m_61124_(BlockLeaves.VARIANT, BlockLeaves.EnumType.NORMAL), true);
		}
		if (block instanceof BlockLeavesBanana)
		{
			// Bananas come in a larger stack: the plus two gives at least 2, so a random result of
			// 3 gives 5. The stalk is then set to STALK_BARE so it no longer counts as fruit.
			if (Roster.Items.BANANA != null) list.add(new ItemStack(Roster.Items.BANANA.get(), world.f_46441_.m_188503_(4) + 2));
			Function.setBlock(world, pos, state.m_61124_(BlockLeavesBanana.VARIANT, BlockLeavesBanana.EnumType.STALK_BARE), true);
		}
		return list;
	}

	@Override
	protected List<String> getNames(List<String> list)
	{
		list.add(ForgeI18n.getPattern("block.terraqueous.apple_leaves"));
		list.add(ForgeI18n.getPattern("block.terraqueous.cherry_leaves"));
		list.add(ForgeI18n.getPattern("block.terraqueous.orange_leaves"));
		list.add(ForgeI18n.getPattern("block.terraqueous.pear_leaves"));
		list.add(ForgeI18n.getPattern("block.terraqueous.peach_leaves"));
		list.add(ForgeI18n.getPattern("block.terraqueous.mango_leaves"));
		list.add(ForgeI18n.getPattern("block.terraqueous.lemon_leaves"));
		list.add(ForgeI18n.getPattern("block.terraqueous.plum_leaves"));
		list.add(ForgeI18n.getPattern("block.terraqueous.banana_stalk"));
		list.add(ForgeI18n.getPattern("block.terraqueous.mulberry_leaves"));
		return list;
	}
}
