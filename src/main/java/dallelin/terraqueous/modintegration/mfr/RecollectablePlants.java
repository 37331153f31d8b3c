/*
 * Harvest adapter for three fruiting block types: pineapples and cacti whose VARIANT is FRUIT, and
 * vines with HAS_FRUIT set. doHarvest branches on the same block types, adds the matching Roster
 * fruit item, then changes the block so canHarvest no longer matches it.
 */
package dallelin.terraqueous.modintegration.mfr;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeI18n;
import net.minecraftforge.registries.RegistryObject;

import dallelin.core.common.Function;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockCactus;
import dallelin.terraqueous.common.block.BlockPineapple;
import dallelin.terraqueous.common.block.BlockVine;
import dallelin.terraqueous.common.item.ItemFood;

public class RecollectablePlants extends AbstractRecollectable
{
	RecollectablePlants(String name)
	{
		super(name);
	}

	@Override
	protected boolean canHarvest(Level world, BlockPos pos, BlockState state)
	{
		Block block = state.m_60734_();
		// The checks run in order, each instanceof guards its own property lookup, and any other
		// block is not harvestable.
		if (block instanceof BlockPineapple && state.m_61143_(BlockPineapple.VARIANT) == BlockPineapple.EnumType.FRUIT) return true;
		if (block instanceof BlockCactus && state.m_61143_(BlockCactus.VARIANT) == BlockCactus.EnumType.FRUIT) return true;
		if (block instanceof BlockVine && state.m_61143_(BlockVine.HAS_FRUIT)) return true;
		return false;
	}

	@Override
	protected NonNullList<ItemStack> doHarvest(NonNullList<ItemStack> list, Level world, BlockPos pos, BlockState state)
	{
		Block block = state.m_60734_();
		if (block instanceof BlockPineapple)
		{
			if (Roster.Items.PINEAPPLE != null) list.add(new ItemStack(Roster.Items.PINEAPPLE.get()));
			// Unlike the cactus and vine branches, the pineapple is handled by a world call
			// instead of being reset through Function.setBlock.
			world.m_7471_(pos, false);
		}
		else if (block instanceof BlockCactus)
		{
			// A null registry entry skips the drop, but the cactus is still reset. The plus one
			// keeps the count at 1 or more, and setting the variant to LARGE clears FRUIT.
			if (Roster.Items.PRICKLYPEAR != null) list.add(new ItemStack(Roster.Items.PRICKLYPEAR.get(), world.f_46441_.m_188503_(2) + 1));
			Function.setBlock(world, pos, state.m_61124_(BlockCactus.VARIANT, BlockCactus.EnumType.LARGE), true);
		}
		else if (block instanceof BlockVine)
		{
			// Each vine type maps to its fruit. Any other type maps to null, so no item is added,
			// but HAS_FRUIT is still cleared below.
			RegistryObject<ItemFood> fruit = switch (((BlockVine) block).getPlantType())
			{
				case GRAPEVINE -> Roster.Items.GRAPES;
				case LIFEVINE -> Roster.Items.LIFEFRUIT;
				case DEATHVINE -> Roster.Items.DEATHFRUIT;
				default -> null;
			};
			if (fruit != null) list.add(new ItemStack(fruit.get()));
			Function.setBlock(world, pos, state.m_61124_(BlockVine.HAS_FRUIT, false), true);
		}
		return list;
	}

	@Override
	protected List<String> getNames(List<String> list)
	{
		list.add(ForgeI18n.getPattern("block.terraqueous.pineapple"));
		list.add(ForgeI18n.getPattern("block.terraqueous.cactus"));
		list.add(ForgeI18n.getPattern("block.terraqueous.grapevine"));
		list.add(ForgeI18n.getPattern("block.terraqueous.lifevine"));
		list.add(ForgeI18n.getPattern("block.terraqueous.deathvine"));
		return list;
	}
}
