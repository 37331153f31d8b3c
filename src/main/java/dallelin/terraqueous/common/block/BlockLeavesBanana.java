/*
 * A banana plant made of one block type in five VARIANT stages: NORMAL canopy leaves plus FLOWER,
 * STALK_BARE, STALK_GROW and FRUIT pieces that hang in a column below them. A NORMAL leaf beside a
 * tagged banana log sprouts a flower underneath. The flower then creeps downward, leaving a bare
 * stalk behind it, and stalks ripen through STALK_GROW into FRUIT, which can start a new flower
 * further down. isValidBonemealTarget checks the surrounding column and logs, performBonemeal
 * changes the blocks, and random ticks and bonemeal both drive performBonemeal. Hanging pieces
 * break whenever the block above them becomes air, so cutting the column drops everything below
 * it.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.item.ItemBlockLeaves;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.misc.Tags;

public class BlockLeavesBanana extends BlockLeavesBase
{
	public static final MapCodec<BlockLeavesBanana> CODEC = RecordCodecBuilder.mapCodec(p -> p.group(PlantAPI.TreeType.CODEC.fieldOf("tree").forGetter(BlockLeavesBanana::getTreeType)).apply(p, BlockLeavesBanana::new));
	@Override
	protected MapCodec<BlockLeavesBanana> codec() { return CODEC; }

	/**
	 * The ordinals here are NORMAL 0, FLOWER 1, STALK_BARE 2, STALK_GROW 3 and FRUIT 4, and
	 * placement and pick-block use them as item type indexes.
	 */
	public static final EnumProperty<EnumType> VARIANT = EnumProperty.create("variant", EnumType.class);

	/**
	 * A narrow column 4 units wide, centred in the block and running its full height; the STALK
	 * shape below is 10 units wide.
	 */
	private static final VoxelShape SHAPE_STALK_BARE = Block.box(6D, 0D, 6D, 10D, 16D, 10D);
	private static final VoxelShape SHAPE_STALK = Block.box(3D, 0D, 3D, 13D, 16D, 13D);

	public BlockLeavesBanana(PlantAPI.TreeType treeType)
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

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// Only canopy leaves are full cubes. The thin bare stalk and the wider shape for the other
		// hanging stages let players reach past them.
		switch (state.getValue(VARIANT))
		{
			case NORMAL: return Shapes.block();
			case STALK_BARE: return SHAPE_STALK_BARE;
			default: return SHAPE_STALK;
		}
	}

	@Override
	protected void neighborChanged(BlockState state, Level world, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving)
	{
		// Hanging pieces need a block above them. Breaking one with drops sends a neighbour update
		// to the piece below, which then breaks too, so the whole column collapses from the cut
		// down.
		if (!world.isClientSide() && state.getValue(VARIANT) != EnumType.NORMAL)
			if (world.isEmptyBlock(pos.above())) world.destroyBlock(pos, true);

		super.neighborChanged(state, world, pos, blockIn, fromPos, isMoving);
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader world, BlockPos pos, BlockState state)
	{
		switch (state.getValue(VARIANT))
		{
			case NORMAL: return flowerCheck(world, pos);
			// A stalk may only advance while it hangs from this plant, and the space below it is
			// either open or already holds another banana piece.
			case STALK_BARE: case STALK_GROW: return world.getBlockState(pos.above()).getBlock() == this && (world.isEmptyBlock(pos.below()) || world.getBlockState(pos.below()).getBlock() == this);
			case FLOWER:
			{
				// A flower only moves down when there is room below it and it hangs from a NORMAL
				// leaf or a growing stalk, never from a bare stalk.
				if (world.isEmptyBlock(pos.below()))
				{
					BlockState upState = world.getBlockState(pos.above());

					if (upState.getBlock() == this && upState.getValue(VARIANT) != EnumType.STALK_BARE)
					{
						for (Direction facing : Direction.Plane.HORIZONTAL)
						{
							BlockPos sPos = pos.relative(facing, 2);
							BlockState sState = world.getBlockState(sPos.below());

							// The log is looked for two blocks out horizontally and one level
							// down, which is where the trunk sits next to a flower hanging one
							// block below the canopy.
							if (!sState.isAir() && sState.is(Tags.Blocks.LOGS_BANANA)) return true;
						}
					}
				}

				return false;
			}
			case FRUIT: return world.isEmptyBlock(pos.below()) && world.getBlockState(pos.above()).getBlock() == this;
		}

		return false;
	}

	private boolean isBananaLeaf(BlockState state)
	{
		return state.getBlock() == this && state.getValue(VARIANT) == EnumType.NORMAL;
	}

	private boolean flowerCheck(LevelReader world, BlockPos pos)
	{
		if (world.isEmptyBlock(pos.below())) // Check for Air space below
		{
			BlockPos woodPos = pos;

			for (Direction facing : Direction.Plane.HORIZONTAL)
			{
				BlockState sState = world.getBlockState(pos.relative(facing));

				if (isBananaLeaf(sState)) // Check if there is a tagged log nearby
				{
					// The log must lie straight past the neighbouring leaf. With the leaf at x 0
					// and a NORMAL leaf at x 1, the log must be at x 2.
					BlockPos sPos = pos.relative(facing, 2);
					sState = world.getBlockState(sPos);

					if (!sState.isAir() && sState.is(Tags.Blocks.LOGS_BANANA)) // If found, stop looking
					{
						woodPos = sPos;
						break;
					}
				}
			}

			// Only continue if a nearby tagged log was found.
			if (woodPos != pos)
			{
				// The log must be capped by a NORMAL banana leaf, which ties it to a trunk that
				// already has a canopy.
				BlockState sState = world.getBlockState(woodPos.above());

				if (isBananaLeaf(sState))
				{
					boolean noFlower = true;

					for (Direction facing : Direction.Plane.HORIZONTAL)
					{
						// The probe runs two blocks out and one down from the log. Any hanging
						// piece found there blocks a new flower, so each trunk carries at most one
						// flowering column at a time.
						BlockPos sPos = woodPos.relative(facing, 2);
						sState = world.getBlockState(sPos.below());

						if (sState.getBlock() == this && sState.getValue(VARIANT) != EnumType.NORMAL)
						{
							noFlower = false;
							break;
						}
					}

					// For the example above, the probes are x 4 and x 0 at one level down, and z
					// plus or minus 2 from the log.
					return noFlower;
				}
			}
		}

		return false;
	}

	@Override
	public boolean isBonemealSuccess(Level world, RandomSource random, BlockPos pos, BlockState state)
	{
		// Unlike BlockLeaves, this skips isValidBonemealTarget: only FRUIT needs open space below, and every
		// other stage passes on the 45% roll alone.
		return (state.getValue(VARIANT) != EnumType.FRUIT || world.isEmptyBlock(pos.below())) && random.nextFloat() < 0.45F;
	}

	@Override
	public void performBonemeal(ServerLevel world, RandomSource rand, BlockPos pos, BlockState state)
	{
		EnumType type = state.getValue(VARIANT);

		// Every state below is copied from the current state, so new pieces keep this block's
		// DISTANCE and PERSISTENT values.
		switch (type)
		{
			case NORMAL: case FRUIT:
			{
				if (world.isEmptyBlock(pos.below())) // Place flower below
					Helpers.setBlock(world, pos.below(), state.setValue(VARIANT, EnumType.FLOWER), true);

				break;
			}
			case STALK_BARE: case STALK_GROW:
			{
				if (world.isEmptyBlock(pos.below())) // Place flower below
					Helpers.setBlock(world, pos.below(), state.setValue(VARIANT, EnumType.FLOWER), true);
				else // Advance the stalk stage
					Helpers.setBlock(world, pos, state.setValue(VARIANT, (type == EnumType.STALK_BARE ? EnumType.STALK_GROW : EnumType.FRUIT)), true);

				break;
			}
			case FLOWER:
			{
				if (world.isEmptyBlock(pos.below())) // Move the flower down, leaving a bare stalk
				{
					BlockState upState = world.getBlockState(pos.above());

					if (upState.getBlock() == this && upState.getValue(VARIANT) != EnumType.STALK_BARE)
					{
						// The lower flower is placed before this block turns into a bare stalk, so
						// the column never holds a gap between the two.
						Helpers.setBlock(world, pos.below(), state.setValue(VARIANT, EnumType.FLOWER), true);
						Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.STALK_BARE), true);
					}
				}

				break;
			}
		}
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		// Only canopy leaves run the distance-based decay; hanging pieces rely on the
		// neighbour-update break rule instead.
		if (state.getValue(VARIANT) == EnumType.NORMAL) super.randomTick(state, world, pos, random);

		// The air test on the position skips growth for a canopy leaf that decay has just removed.
		if (!world.isEmptyBlock(pos) && isValidBonemealTarget(world, pos, state))
		{
			switch (state.getValue(VARIANT))
			{
				case NORMAL: case FLOWER: case FRUIT:
				{
					if (world.isEmptyBlock(pos.below())) // Only grow when there is air below
						performBonemeal(world, random, pos, state);

					break;
				}
				case STALK_BARE:
				{
					if (!world.isEmptyBlock(pos.below())) // Advance the stalk, by chance
					{
						// With a block below, the stalk advances only when PlantFunctions allows
						// it; with air below, it sprouts a flower instead, without any roll.
						if (PlantFunctions.growFruitFlower(world, pos, PlantAPI.TreeType.BANANA)) performBonemeal(world, random, pos, state);
					}
					else // Place flower below
					{
						performBonemeal(world, random, pos, state);
					}

					break;
				}
				case STALK_GROW:
				{
					if (!world.isEmptyBlock(pos.below())) // Ripen to fruit, by chance
					{
						if (PlantFunctions.growFruit(world, pos, PlantAPI.TreeType.BANANA)) performBonemeal(world, random, pos, state);
					}
					else // Place flower below
					{
						performBonemeal(world, random, pos, state);
					}

					break;
				}
			}
		}
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		BlockState state = super.getStateForPlacement(context);
		ItemStack stack = context.getItemInHand();

		// Ordinals 0 to 4 map back to stages; any other index gives NORMAL through byValue.
		if (state != null && stack.getItem() instanceof ItemBlockLeaves)
			state = state.setValue(VARIANT, EnumType.byValue(ItemBlockLeaves.getType(stack)));

		return state;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader worldIn, BlockPos pos, BlockState state)
	{
		// This writes the ordinal that byValue reads, so a picked FRUIT piece (ordinal 4) places
		// FRUIT again.
		return ItemBlockLeaves.create(treeType, state.getValue(VARIANT).ordinal());
	}

	public static BlockState getFlowerVariant(BlockState state)
	{
		// States of other blocks are returned unchanged.
		if (state.getBlock() instanceof BlockLeavesBanana) state = state.setValue(VARIANT, EnumType.FLOWER);

		return state;
	}

	public enum EnumType implements StringRepresentable
	{
		NORMAL("normal"), FLOWER("flower"), STALK_BARE("stalk_bare"), STALK_GROW("stalk_grow"), FRUIT("fruit");

		private final String name;

		EnumType(String name) { this.name = name; }
		@Override public String getSerializedName() { return name; }
		@Override public String toString() { return name; }

		public static EnumType byValue(int index)
		{
			EnumType[] values = values();

			return index >= 0 && index < values.length ? values[index] : NORMAL;
		}
	}
}
