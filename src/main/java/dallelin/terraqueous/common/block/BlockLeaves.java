/*
 * A fruit-bearing leaf block that adds a three-stage VARIANT (NORMAL, FLOWER, FRUIT) on top of the
 * decay logic in BlockLeavesBase. Stages move forward one step at a time through performBonemeal,
 * which both bonemeal and random ticks call, and isValidBonemealTarget decides whether a step is
 * allowed. Random ticks first run the inherited decay. If the leaf survives, PlantFunctions
 * decides whether a NORMAL leaf flowers or a FLOWER sets fruit. A FRUIT leaf goes back to NORMAL
 * when it is used, or when PlantFunctions drops its fruit.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.item.ItemBlockLeaves;
import dallelin.terraqueous.common.misc.PlantFunctions;

public class BlockLeaves extends BlockLeavesBase
{
	public static final MapCodec<BlockLeaves> CODEC = RecordCodecBuilder.mapCodec(p -> p.group(PlantAPI.TreeType.CODEC.fieldOf("tree").forGetter(BlockLeaves::getTreeType)).apply(p, BlockLeaves::new));
	@Override
	protected MapCodec<BlockLeaves> codec() { return CODEC; }

	/**
	 * The ordinals 0, 1 and 2 of this property are also the item type values, so placement and
	 * pick-block can map between item and state.
	 */
	public static final EnumProperty<EnumType> VARIANT = EnumProperty.create("variant", EnumType.class);

	public BlockLeaves(PlantAPI.TreeType treeType)
	{
		super(treeType);
		registerDefaultState(defaultBlockState().setValue(VARIANT, EnumType.NORMAL));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		builder.add(VARIANT);
	}

	/**
	 * Only a FRUIT leaf reacts to use; every other stage returns PASS so the interaction falls
	 * through.
	 */
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit)
	{
		if (state.getValue(VARIANT) == EnumType.FRUIT)
		{
			Item fruit = getFruit(treeType);

			if (fruit != null)
			{
				// With no player, the fruit is dropped at the leaf's own position instead of being
				// handed over.
				if (player != null) Helpers.giveItem(player, new ItemStack(fruit));
				else Helpers.dropItem(world, pos, new ItemStack(fruit));
			}

			// The reset runs even when no fruit item is registered for this tree type, so using a
			// FRUIT leaf always returns it to NORMAL.
			Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.NORMAL), true);

			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader world, BlockPos pos, BlockState state)
	{
		// NORMAL needs an open side before it can flower, FLOWER may always advance, and FRUIT is
		// the last stage, so it never grows until it is harvested.
		switch (state.getValue(VARIANT))
		{
			case NORMAL: return airCheck(world, pos);
			case FLOWER: return true;
			case FRUIT: return false;
		}

		return false;
	}

	private boolean airCheck(LevelReader world, BlockPos pos)
	{
		// Only the four horizontal neighbours count; air above or below the leaf does not let it
		// flower.
		for (Direction facing : Direction.Plane.HORIZONTAL)
			if (world.isEmptyBlock(pos.relative(facing))) return true;

		return false;
	}

	@Override
	public boolean isBonemealSuccess(Level world, RandomSource rand, BlockPos pos, BlockState state)
	{
		// The 45% roll comes first and short-circuits the world check: a roll of 0.30 goes on to
		// isValidBonemealTarget, while a roll of 0.60 fails without looking at the world.
		return rand.nextFloat() < 0.45F && isValidBonemealTarget(world, pos, state);
	}

	@Override
	public void performBonemeal(ServerLevel world, RandomSource rand, BlockPos pos, BlockState state)
	{
		// Each call moves the leaf exactly one stage, so NORMAL needs two calls to reach FRUIT.
		switch (state.getValue(VARIANT))
		{
			case NORMAL: Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.FLOWER), true); break;
			case FLOWER: Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.FRUIT), true); break;
			case FRUIT: break;
		}
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		// Decay runs before growth, so a leaf that has lost its support can be removed on the same
		// tick.
		super.randomTick(state, world, pos, random);

		// The air test skips growth when the decay above has just removed the block.
		if (!world.isEmptyBlock(pos) && isValidBonemealTarget(world, pos, state))
		{
			switch (state.getValue(VARIANT))
			{
				case NORMAL:
				{
					// PlantFunctions only decides whether this tick succeeds; performBonemeal performs
					// the state change.
					if (PlantFunctions.growFruitFlower(world, pos, treeType)) performBonemeal(world, random, pos, state);

					break;
				}
				case FLOWER:
				{
					if (PlantFunctions.growFruit(world, pos, treeType)) performBonemeal(world, random, pos, state);

					break;
				}
				case FRUIT: break;
			}
		}
		else if (state.getValue(VARIANT) == EnumType.FRUIT && !world.isEmptyBlock(pos))
		{
			// This branch is reached by FRUIT leaves, since isValidBonemealTarget is false for them. It lets
			// ripe fruit fall on its own with the same reset that harvesting does.
			if (PlantFunctions.dropFruit(world, pos, treeType))
			{
				Item fruit = getFruit(treeType);

				if (fruit != null) Helpers.dropItem(world, pos, new ItemStack(fruit));

				Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.NORMAL), true);
			}
		}
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		BlockState state = super.getStateForPlacement(context);
		ItemStack stack = context.getItemInHand();

		// Only stacks of ItemBlockLeaves carry a type index; any other item keeps the NORMAL
		// default set by the constructor.
		if (state != null && stack.getItem() instanceof ItemBlockLeaves)
			state = state.setValue(VARIANT, EnumType.byValue(ItemBlockLeaves.getType(stack)));

		return state;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader worldIn, BlockPos pos, BlockState state)
	{
		// The ordinal written here is the index that byValue reads back, so picking a FLOWER leaf
		// (ordinal 1) places a FLOWER leaf again.
		return ItemBlockLeaves.create(treeType, state.getValue(VARIANT).ordinal());
	}

	/**
	 * The fruit a leaf of this tree type bears: the vanilla apple for apple trees, the mod's fruit
	 * for the others, and null for the trees whose fruit does not grow on this block (banana and
	 * coconut).
	 */
	public static Item getFruit(PlantAPI.TreeType tree)
	{
		return switch (tree)
		{
			case APPLE -> Items.APPLE;
			case CHERRY -> Roster.Items.CHERRY.get();
			case ORANGE -> Roster.Items.ORANGE.get();
			case PEAR -> Roster.Items.PEAR.get();
			case PEACH -> Roster.Items.PEACH.get();
			case MANGO -> Roster.Items.MANGO.get();
			case LEMON -> Roster.Items.LEMON.get();
			case PLUM -> Roster.Items.PLUM.get();
			case MULBERRY -> Roster.Items.MULBERRY.get();
			default -> null;
		};
	}

	public static BlockState getAltVariant(BlockState state, boolean fruit)
	{
		// States of any other block are returned unchanged, so callers may pass an arbitrary
		// state.
		if (state.getBlock() instanceof BlockLeaves) state = state.setValue(VARIANT, (fruit ? EnumType.FRUIT : EnumType.FLOWER));

		return state;
	}

	public enum EnumType implements StringRepresentable
	{
		NORMAL("normal"), FLOWER("flower"), FRUIT("fruit");

		private final String name;

		EnumType(String name) { this.name = name; }
		@Override public String getSerializedName() { return name; }
		@Override public String toString() { return name; }

		public static EnumType byValue(int index)
		{
			EnumType[] values = values();

			// Out-of-range indexes, such as -1 or 3, fall back to NORMAL rather than throwing.
			return index >= 0 && index < values.length ? values[index] : NORMAL;
		}
	}
}
