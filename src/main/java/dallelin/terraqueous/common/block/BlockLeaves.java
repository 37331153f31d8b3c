/*
 * A fruit-bearing leaf block that adds a three-stage VARIANT (NORMAL, FLOWER, FRUIT) on top of the
 * decay logic in BlockLeavesBase. Stages move forward one step at a time through grow, which both
 * bonemeal and random ticks call, and canGrow decides whether a step is allowed. Random ticks
 * first run the inherited decay. If the leaf survives, PlantFunctions decides whether a NORMAL
 * leaf flowers or a FLOWER sets fruit. A FRUIT leaf goes back to NORMAL when it is used, or when
 * PlantFunctions drops its fruit.
 */
package dallelin.terraqueous.common.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import dallelin.core.common.Function;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.item.ItemBlockLeaves;
import dallelin.terraqueous.common.misc.PlantFunctions;

public class BlockLeaves extends BlockLeavesBase
{
	/**
	 * The ordinals 0, 1 and 2 of this property are also the item type values, so placement and
	 * pick-block can map between item and state.
	 */
	public static final EnumProperty<EnumType> VARIANT = EnumProperty.m_61587_("variant", EnumType.class);

	public BlockLeaves(PlantAPI.TreeType treeType)
	{
		super(treeType);
		m_49959_(m_49966_().m_61124_(VARIANT, EnumType.NORMAL));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.m_7926_(builder);
		builder.m_61104_(VARIANT);
	}

	/**
	 * Only a FRUIT leaf reacts to use; every other stage returns PASS so the interaction falls
	 * through.
	 */
	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		if (state.m_61143_(VARIANT) == EnumType.FRUIT)
		{
			Item fruit = Values.itemTreeFruit.get(treeType);

			if (fruit != null)
			{
				// With no player, the fruit is dropped at the leaf's own position instead of being
				// handed over.
				if (player != null) Function.giveItem(player, new ItemStack(fruit));
				else Function.dropItem(world, pos, new ItemStack(fruit));
			}

			// The reset runs even when no fruit item is registered for this tree type, so using a
			// FRUIT leaf always returns it to NORMAL.
			Function.setBlock(world, pos, state.m_61124_(VARIANT, EnumType.NORMAL), true);

			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}

	@Override
	public boolean canGrow(Level world, BlockPos pos, BlockState state, boolean isClient)
	{
		// NORMAL needs an open side before it can flower, FLOWER may always advance, and FRUIT is
		// the last stage, so it never grows until it is harvested.
		switch (state.m_61143_(VARIANT))
		{
			case NORMAL: return airCheck(world, pos);
			case FLOWER: return true;
			case FRUIT: return false;
		}

		return false;
	}

	private boolean airCheck(Level world, BlockPos pos)
	{
		// Only the four horizontal neighbours count; air above or below the leaf does not let it
		// flower.
		for (Direction facing : Direction.Plane.HORIZONTAL)
			if (world.m_46859_(pos.m_142300_(facing))) return true;

		return false;
	}

	@Override
	public boolean canUseBonemeal(Level world, Random rand, BlockPos pos, BlockState state)
	{
		// The 45% roll comes first and short-circuits the world check: a roll of 0.30 goes on to
		// canGrow, while a roll of 0.60 fails without looking at the world.
		return rand.nextFloat() < 0.45F && canGrow(world, pos, state, false);
	}

	@Override
	public void grow(Level world, Random rand, BlockPos pos, BlockState state)
	{
		// Each call moves the leaf exactly one stage, so NORMAL needs two calls to reach FRUIT.
		switch (state.m_61143_(VARIANT))
		{
			case NORMAL: Function.setBlock(world, pos, state.m_61124_(VARIANT, EnumType.FLOWER), true); break;
			case FLOWER: Function.setBlock(world, pos, state.m_61124_(VARIANT, EnumType.FRUIT), true); break;
			case FRUIT: break;
		}
	}

	@Override
	public void m_7455_(BlockState state, ServerLevel world, BlockPos pos, Random random)
	{
		// Decay runs before growth, so a leaf that has lost its support can be removed on the same
		// tick.
		super.m_7455_(state, world, pos, random);

		// The air test skips growth when the decay above has just removed the block.
		if (!world.m_46859_(pos) && canGrow(world, pos, state, world.f_46443_))
		{
			switch (state.m_61143_(VARIANT))
			{
				case NORMAL:
				{
					// PlantFunctions only decides whether this tick succeeds; grow performs the
					// state change.
					if (PlantFunctions.growFruitFlower(world, pos, treeType)) grow(world, random, pos, state);

					break;
				}
				case FLOWER:
				{
					if (PlantFunctions.growFruit(world, pos, treeType)) grow(world, random, pos, state);

					break;
				}
				case FRUIT: break;
			}
		}
		else if (state.m_61143_(VARIANT) == EnumType.FRUIT)
		{
			// This branch is reached by FRUIT leaves, since canGrow is false for them. It lets
			// ripe fruit fall on its own with the same reset that harvesting does.
			if (PlantFunctions.dropFruit(world, pos, treeType))
			{
				Item fruit = Values.itemTreeFruit.get(treeType);

				if (fruit != null) Function.dropItem(world, pos, new ItemStack(fruit));

				Function.setBlock(world, pos, state.m_61124_(VARIANT, EnumType.NORMAL), true);
			}
		}
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		BlockState state = super.m_5573_(context);
		ItemStack stack = context.m_43722_();

		// Only stacks of ItemBlockLeaves carry a type index; any other item keeps the NORMAL
		// default set by the constructor.
		if (state != null && stack.m_41720_() instanceof ItemBlockLeaves)
			state = state.m_61124_(VARIANT, EnumType.byValue(ItemBlockLeaves.getType(stack)));

		return state;
	}

	@Override
	public ItemStack m_7397_(BlockGetter worldIn, BlockPos pos, BlockState state)
	{
		// The ordinal written here is the index that byValue reads back, so picking a FLOWER leaf
		// (ordinal 1) places a FLOWER leaf again.
		return ItemBlockLeaves.create(treeType, state.m_61143_(VARIANT).ordinal());
	}

	public static BlockState getAltVariant(BlockState state, boolean fruit)
	{
		// States of any other block are returned unchanged, so callers may pass an arbitrary
		// state.
		if (state.m_60734_() instanceof BlockLeaves) state = state.m_61124_(VARIANT, (fruit ? EnumType.FRUIT : EnumType.FLOWER));

		return state;
	}

	public enum EnumType implements StringRepresentable
	{
		NORMAL("normal"), FLOWER("flower"), FRUIT("fruit");

		private final String name;

		EnumType(String name) { this.name = name; }
		@Override public String m_7912_() { return name; }
		@Override public String toString() { return name; }

		public static EnumType byValue(int index)
		{
			EnumType[] values = values();

			// Out-of-range indexes, such as -1 or 3, fall back to NORMAL rather than throwing.
			return index >= 0 && index < values.length ? values[index] : NORMAL;
		}
	}
}
