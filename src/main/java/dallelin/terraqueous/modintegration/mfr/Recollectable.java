/*
 * Connects this mod's fruiting plants to an external harvester API by registering three
 * PlantRecollectable entries when the registry event fires. A shared abstract base turns the API's
 * list-returning calls into calls that fill a fresh list, always lets the harvester move on, and
 * reports every entry as a plant. Flowers, Plants and Trees each decide from the block state
 * whether a plant is ripe, then harvest by adding drops and rewriting or removing the block. Drops
 * come from the fruit maps in Values; when a map lacks a type, nothing drops but the block still
 * changes.
 */
package dallelin.terraqueous.modintegration.mfr;

import com.buuz135.industrial.api.plant.PlantRecollectable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

import dallelin.core.client.Localization;
import dallelin.core.common.Function;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.block.BlockCactus;
import dallelin.terraqueous.common.block.BlockFlowers;
import dallelin.terraqueous.common.block.BlockLeaves;
import dallelin.terraqueous.common.block.BlockLeavesBanana;
import dallelin.terraqueous.common.block.BlockPineapple;
import dallelin.terraqueous.common.block.BlockVine;

public class Recollectable
{
	/**
	 * This handler must be registered on the event bus that fires the PlantRecollectable registry
	 * event; the three strings are the names given to the entries.
	 */
	@SubscribeEvent
	public void register(final RegistryEvent.Register<PlantRecollectable> event)
	{
		IForgeRegistry<PlantRecollectable> reg = event.getRegistry();
		reg.register(new Flowers("terraqueous:flowers"));
		reg.register(new Plants("terraqueous:fruit_plants"));
		reg.register(new Trees("terraqueous:fruit_trees"));
	}

	private static abstract class CommonRecollectable extends PlantRecollectable
	{
		CommonRecollectable(String name)
		{
			super(name);
		}

		/**
		 * This method is final so subclasses only fill the supplied list rather than build their
		 * own.
		 */
		@Override
		public final List<ItemStack> doHarvestOperation(World world, BlockPos pos, BlockState state)
		{
			NonNullList<ItemStack> stacks = NonNullList.func_191196_a();
			this.doHarvestOperation(stacks, world, pos, state);
			return stacks;
		}

		/**
		 * This is called without rechecking ripeness, so each implementation assumes
		 * canBeHarvested already returned true for this state.
		 */
		protected abstract void doHarvestOperation(NonNullList<ItemStack> stacks, World world, BlockPos pos, BlockState state);

		@Override
		public final boolean shouldCheckNextPlant(World world, BlockPos pos, BlockState state)
		{
			// Always returns true, so the harvester continues to the next plant whatever happened
			// at this one.
			return true;
		}

		@Override
		public final List<String> getRecollectablesNames()
		{
			List<String> list = new ArrayList<String>();
			this.getNames(list);
			return list;
		}

		protected abstract void getNames(List<String> list);

		@Override
		public final Type getRecollectableType()
		{
			return Type.PLANT;
		}
	}

	public static class Flowers extends CommonRecollectable
	{
		Flowers(String name)
		{
			super(name);
		}

		@Override
		public boolean canBeHarvested(World world, BlockPos pos, BlockState state)
		{
			// A flower counts as ripe only at the largest size, so partly grown flowers are
			// skipped.
			return state.func_177230_c() instanceof BlockFlowers && ((Integer) state.func_177229_b(BlockFlowers.SIZE)).intValue() == BlockFlowers.maxSize();
		}

		@Override
		public void doHarvestOperation(NonNullList<ItemStack> stacks, World world, BlockPos pos, BlockState state)
		{
			// Harvesting resets the size to 0 and drops one or two of the flower block itself,
			// since nextInt(2) yields 0 or 1.
			Function.setBlock(world, pos, (BlockState) state.func_206870_a(BlockFlowers.SIZE, 0), true);
			stacks.add(new ItemStack(state.func_177230_c(), 1 + world.field_73012_v.nextInt(2)));
		}

		@Override
		public void getNames(List<String> list)
		{
			// One name is added for each block in Values.blockFlowers, translated through that
			// block's translation key.
			for (Block b : Values.blockFlowers)
				list.add(Localization.get(b.func_149739_a()));
		}
	}

	public static class Plants extends CommonRecollectable
	{
		Plants(String name)
		{
			super(name);
		}

		@Override
		public boolean canBeHarvested(World world, BlockPos pos, BlockState state)
		{
			Block block = state.func_177230_c();

			// Only fruiting states count: the FRUIT variant for pineapple and cactus, and a true
			// HAS_FRUIT for vines.
			if (block instanceof BlockPineapple && state.func_177229_b(BlockPineapple.VARIANT) == BlockPineapple.EnumType.FRUIT)
				return true;

			if (block instanceof BlockCactus && state.func_177229_b(BlockCactus.VARIANT) == BlockCactus.EnumType.FRUIT)
				return true;

			if (block instanceof BlockVine && (Boolean) state.func_177229_b(BlockVine.HAS_FRUIT))
				return true;

			return false;
		}

		@Override
		public void doHarvestOperation(NonNullList<ItemStack> stacks, World world, BlockPos pos, BlockState state)
		{
			Block block = state.func_177230_c();

			if (block instanceof BlockPineapple)
			{
				if (Values.itemPlantFruit.containsKey(PlantAPI.PlantType.PINEAPPLE))
					stacks.add(new ItemStack(Values.itemPlantFruit.get(PlantAPI.PlantType.PINEAPPLE)));

				// The pineapple block is removed outright rather than reset, unlike the cactus and
				// vine branches below.
				world.func_217377_a(pos, false);
			}
			else if (block instanceof BlockCactus)
			{
				// A fruiting cactus drops one or two fruit and then goes back to the LARGE
				// variant.
				if (Values.itemPlantFruit.containsKey(PlantAPI.PlantType.CACTUS))
					stacks.add(new ItemStack(Values.itemPlantFruit.get(PlantAPI.PlantType.CACTUS), 1 + world.field_73012_v.nextInt(2)));

				Function.setBlock(world, pos, (BlockState) state.func_206870_a(BlockCactus.VARIANT, BlockCactus.EnumType.LARGE), true);
			}
			else if (block instanceof BlockVine)
			{
				// Vine fruit is looked up by the vine's own plant type, so this one branch serves
				// every vine block.
				PlantAPI.PlantType type = ((BlockVine) block).getPlantType();

				if (Values.itemPlantFruit.containsKey(type))
					stacks.add(new ItemStack(Values.itemPlantFruit.get(type)));

				Function.setBlock(world, pos, (BlockState) state.func_206870_a(BlockVine.HAS_FRUIT, false), true);
			}
		}

		@Override
		public void getNames(List<String> list)
		{
			// These display names are fixed and translated at call time; they are not derived from
			// the blocks checked in canBeHarvested.
			list.add(Localization.get("block.terraqueous.pineapple"));
			list.add(Localization.get("block.terraqueous.cactus"));
			list.add(Localization.get("block.terraqueous.grapevine"));
			list.add(Localization.get("block.terraqueous.lifevine"));
			list.add(Localization.get("block.terraqueous.deathvine"));
		}
	}

	public static class Trees extends CommonRecollectable
	{
		Trees(String name)
		{
			super(name);
		}

		@Override
		public boolean canBeHarvested(World world, BlockPos pos, BlockState state)
		{
			Block block = state.func_177230_c();

			if (block instanceof BlockLeaves && state.func_177229_b(BlockLeaves.VARIANT) == BlockLeaves.EnumType.FRUIT)
				return true;

			if (block instanceof BlockLeavesBanana && state.func_177229_b(BlockLeavesBanana.VARIANT) == BlockLeavesBanana.EnumType.FRUIT)
				return true;

			return false;
		}

		@Override
		protected void doHarvestOperation(NonNullList<ItemStack> stacks, World world, BlockPos pos, BlockState state)
		{
			Block block = state.func_177230_c();

			// These are two separate ifs rather than else-if, and each branch changes only its own
			// block's VARIANT property.
			if (block instanceof BlockLeaves)
			{
				PlantAPI.TreeType type = ((BlockLeaves) block).getTreeType();
				if (Values.itemTreeFruit.containsKey(type))
					stacks.add(new ItemStack(Values.itemTreeFruit.get(type)));

				// Fruit leaves drop one fruit of the tree's type and return to NORMAL.
				Function.setBlock(world, pos, (BlockState) state.func_206870_a(BlockLeaves.VARIANT, BlockLeaves.EnumType.NORMAL), true);
			}

			if (block instanceof BlockLeavesBanana)
			{
				// Banana stalks drop two to five fruit, since nextInt(4) yields 0 to 3, and then
				// become STALK_BARE.
				if (Values.itemTreeFruit.containsKey(PlantAPI.TreeType.BANANA))
					stacks.add(new ItemStack(Values.itemTreeFruit.get(PlantAPI.TreeType.BANANA), 2 + world.field_73012_v.nextInt(4)));

				Function.setBlock(world, pos, (BlockState) state.func_206870_a(BlockLeavesBanana.VARIANT, BlockLeavesBanana.EnumType.STALK_BARE), true);
			}
		}

		@Override
		public void getNames(List<String> list)
		{
			list.add(Localization.get("block.terraqueous.apple_leaves"));
			list.add(Localization.get("block.terraqueous.cherry_leaves"));
			list.add(Localization.get("block.terraqueous.orange_leaves"));
			list.add(Localization.get("block.terraqueous.pear_leaves"));
			list.add(Localization.get("block.terraqueous.peach_leaves"));
			list.add(Localization.get("block.terraqueous.mango_leaves"));
			list.add(Localization.get("block.terraqueous.lemon_leaves"));
			list.add(Localization.get("block.terraqueous.plum_leaves"));
			list.add(Localization.get("block.terraqueous.banana_stalk"));
			list.add(Localization.get("block.terraqueous.mulberry_leaves"));
		}
	}
}
