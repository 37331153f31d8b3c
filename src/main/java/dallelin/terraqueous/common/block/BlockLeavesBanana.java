/*
 * A banana plant made of one block type in five VARIANT stages: NORMAL canopy leaves plus FLOWER,
 * STALK_BARE, STALK_GROW and FRUIT pieces that hang in a column below them. A NORMAL leaf beside a
 * tagged banana log sprouts a flower underneath. The flower then creeps downward, leaving a bare
 * stalk behind it, and stalks ripen through STALK_GROW into FRUIT, which can start a new flower
 * further down. canGrow checks the surrounding column and logs, grow changes the blocks, and
 * random ticks and bonemeal both drive grow. Hanging pieces break whenever the block above them
 * becomes air, so cutting the column drops everything below it.
 */
package dallelin.terraqueous.common.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Function;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.item.ItemBlockLeaves;
import dallelin.terraqueous.common.misc.PlantFunctions;

public class BlockLeavesBanana extends BlockLeavesBase
{
	/**
	 * The ordinals here are NORMAL 0, FLOWER 1, STALK_BARE 2, STALK_GROW 3 and FRUIT 4, and
	 * placement and pick-block use them as item type indexes.
	 */
	public static final EnumProperty<EnumType> VARIANT = EnumProperty.m_61587_("variant", EnumType.class);

	/**
	 * A narrow column 4 units wide, centred in the block and running its full height; the STALK
	 * shape below is 10 units wide.
	 */
	private static final VoxelShape SHAPE_STALK_BARE = Block.m_49796_(6D, 0D, 6D, 10D, 16D, 10D);
	private static final VoxelShape SHAPE_STALK = Block.m_49796_(3D, 0D, 3D, 13D, 16D, 13D);
	private static final ResourceLocation TAG_BANANA_LOGS = new ResourceLocation("terraqueous:banana_logs");

	public BlockLeavesBanana(PlantAPI.TreeType treeType)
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

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// Only canopy leaves are full cubes. The thin bare stalk and the wider shape for the other
		// hanging stages let players reach past them.
		switch (state.m_61143_(VARIANT))
		{
			case NORMAL: return Shapes.m_83144_();
			case STALK_BARE: return SHAPE_STALK_BARE;
			default: return SHAPE_STALK;
		}
	}

	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving)
	{
		// Hanging pieces need a block above them. Breaking one with drops sends a neighbour update
		// to the piece below, which then breaks too, so the whole column collapses from the cut
		// down.
		if (!world.f_46443_ && state.m_61143_(VARIANT) != EnumType.NORMAL)
			if (world.m_46859_(pos.m_7494_())) world.m_46961_(pos, true);

		super.m_6861_(state, world, pos, blockIn, fromPos, isMoving);
	}

	@Override
	public boolean canGrow(Level world, BlockPos pos, BlockState state, boolean isClient)
	{
		switch (state.m_61143_(VARIANT))
		{
			case NORMAL: return flowerCheck(world, pos);
			// A stalk may only advance while it hangs from this plant, and the space below it is
			// either open or already holds another banana piece.
			case STALK_BARE: case STALK_GROW: return world.m_8055_(pos.m_7494_()).m_60734_() == this && (world.m_46859_(pos.m_7495_()) || world.m_8055_(pos.m_7495_()).m_60734_() == this);
			case FLOWER:
			{
				// A flower only moves down when there is room below it and it hangs from a NORMAL
				// leaf or a growing stalk, never from a bare stalk.
				if (world.m_46859_(pos.m_7495_()))
				{
					BlockState upState = world.m_8055_(pos.m_7494_());

					if (upState.m_60734_() == this && upState.m_61143_(VARIANT) != EnumType.STALK_BARE)
					{
						for (Direction facing : Direction.Plane.HORIZONTAL)
						{
							BlockPos sPos = pos.m_5484_(facing, 2);
							BlockState sState = world.m_8055_(sPos.m_7495_());

							// The log is looked for two blocks out horizontally and one level
							// down, which is where the trunk sits next to a flower hanging one
							// block below the canopy.
							if (!sState.m_60795_() && sState.m_60734_().getTags().contains(TAG_BANANA_LOGS)) return true;
						}
					}
				}

				return false;
			}
			case FRUIT: return world.m_46859_(pos.m_7495_()) && world.m_8055_(pos.m_7494_()).m_60734_() == this;
		}

		return false;
	}

	private boolean isBananaLeaf(BlockState state)
	{
		return state.m_60734_() == this && state.m_61143_(VARIANT) == EnumType.NORMAL;
	}

	private boolean flowerCheck(Level world, BlockPos pos)
	{
		if (world.m_46859_(pos.m_7495_())) // Check for Air space below
		{
			BlockPos woodPos = pos;

			for (Direction facing : Direction.Plane.HORIZONTAL)
			{
				BlockState sState = world.m_8055_(pos.m_142300_(facing));

				if (isBananaLeaf(sState)) // Check if there is a tagged log nearby
				{
					// The log must lie straight past the neighbouring leaf. With the leaf at x 0
					// and a NORMAL leaf at x 1, the log must be at x 2.
					BlockPos sPos = pos.m_5484_(facing, 2);
					sState = world.m_8055_(sPos);

					if (!sState.m_60795_() && sState.m_60734_().getTags().contains(TAG_BANANA_LOGS)) // If found, stop looking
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
				BlockState sState = world.m_8055_(woodPos.m_7494_());

				if (isBananaLeaf(sState))
				{
					boolean noFlower = true;

					for (Direction facing : Direction.Plane.HORIZONTAL)
					{
						// The probe runs two blocks out and one down from the log. Any hanging
						// piece found there blocks a new flower, so each trunk carries at most one
						// flowering column at a time.
						BlockPos sPos = woodPos.m_5484_(facing, 2);
						sState = world.m_8055_(sPos.m_7495_());

						if (sState.m_60734_() == this && sState.m_61143_(VARIANT) != EnumType.NORMAL)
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
	public boolean canUseBonemeal(Level world, Random random, BlockPos pos, BlockState state)
	{
		// Unlike BlockLeaves, this skips canGrow: only FRUIT needs open space below, and every
		// other stage passes on the 45% roll alone.
		return (state.m_61143_(VARIANT) != EnumType.FRUIT || world.m_46859_(pos.m_7495_())) && random.nextFloat() < 0.45F;
	}

	@Override
	public void grow(Level world, Random rand, BlockPos pos, BlockState state)
	{
		EnumType type = state.m_61143_(VARIANT);

		// Every state below is copied from the current state, so new pieces keep this block's
		// DISTANCE and PERSISTENT values.
		switch (type)
		{
			case NORMAL: case FRUIT:
			{
				if (world.m_46859_(pos.m_7495_())) // Place flower below
					Function.setBlock(world, pos.m_7495_(), state.m_61124_(VARIANT, EnumType.FLOWER), true);

				break;
			}
			case STALK_BARE: case STALK_GROW:
			{
				if (world.m_46859_(pos.m_7495_())) // Place flower below
					Function.setBlock(world, pos.m_7495_(), state.m_61124_(VARIANT, EnumType.FLOWER), true);
				else // Advance the stalk stage
					Function.setBlock(world, pos, state.m_61124_(VARIANT, (type == EnumType.STALK_BARE ? EnumType.STALK_GROW : EnumType.FRUIT)), true);

				break;
			}
			case FLOWER:
			{
				if (world.m_46859_(pos.m_7495_())) // Move the flower down, leaving a bare stalk
				{
					BlockState upState = world.m_8055_(pos.m_7494_());

					if (upState.m_60734_() == this && upState.m_61143_(VARIANT) != EnumType.STALK_BARE)
					{
						// The lower flower is placed before this block turns into a bare stalk, so
						// the column never holds a gap between the two.
						Function.setBlock(world, pos.m_7495_(), state.m_61124_(VARIANT, EnumType.FLOWER), true);
						Function.setBlock(world, pos, state.m_61124_(VARIANT, EnumType.STALK_BARE), true);
					}
				}

				break;
			}
		}
	}

	@Override
	public void m_7455_(BlockState state, ServerLevel world, BlockPos pos, Random random)
	{
		// Only canopy leaves run the distance-based decay; hanging pieces rely on the
		// neighbour-update break rule instead.
		if (state.m_61143_(VARIANT) == EnumType.NORMAL) super.m_7455_(state, world, pos, random);

		// The air test on the position skips growth for a canopy leaf that decay has just removed.
		if (!world.m_46859_(pos) && canGrow(world, pos, state, world.f_46443_))
		{
			switch (state.m_61143_(VARIANT))
			{
				case NORMAL: case FLOWER: case FRUIT:
				{
					if (world.m_46859_(pos.m_7495_())) // Only grow when there is air below
						grow(world, random, pos, state);

					break;
				}
				case STALK_BARE:
				{
					if (!world.m_46859_(pos.m_7495_())) // Advance the stalk, by chance
					{
						// With a block below, the stalk advances only when PlantFunctions allows
						// it; with air below, it sprouts a flower instead, without any roll.
						if (PlantFunctions.growFruitFlower(world, pos, PlantAPI.TreeType.BANANA)) grow(world, random, pos, state);
					}
					else // Place flower below
					{
						grow(world, random, pos, state);
					}

					break;
				}
				case STALK_GROW:
				{
					if (!world.m_46859_(pos.m_7495_())) // Ripen to fruit, by chance
					{
						if (PlantFunctions.growFruit(world, pos, PlantAPI.TreeType.BANANA)) grow(world, random, pos, state);
					}
					else // Place flower below
					{
						grow(world, random, pos, state);
					}

					break;
				}
			}
		}
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		BlockState state = super.m_5573_(context);
		ItemStack stack = context.m_43722_();

		// Ordinals 0 to 4 map back to stages; any other index gives NORMAL through byValue.
		if (state != null && stack.m_41720_() instanceof ItemBlockLeaves)
			state = state.m_61124_(VARIANT, EnumType.byValue(ItemBlockLeaves.getType(stack)));

		return state;
	}

	@Override
	public ItemStack m_7397_(BlockGetter worldIn, BlockPos pos, BlockState state)
	{
		// This writes the ordinal that byValue reads, so a picked FRUIT piece (ordinal 4) places
		// FRUIT again.
		return ItemBlockLeaves.create(treeType, state.m_61143_(VARIANT).ordinal());
	}

	public static BlockState getFlowerVariant(BlockState state)
	{
		// States of other blocks are returned unchanged.
		if (state.m_60734_() instanceof BlockLeavesBanana) state = state.m_61124_(VARIANT, EnumType.FLOWER);

		return state;
	}

	public enum EnumType implements StringRepresentable
	{
		NORMAL("normal"), FLOWER("flower"), STALK_BARE("stalk_bare"), STALK_GROW("stalk_grow"), FRUIT("fruit");

		private final String name;

		EnumType(String name) { this.name = name; }
		@Override public String m_7912_() { return name; }
		@Override public String toString() { return name; }

		public static EnumType byValue(int index)
		{
			EnumType[] values = values();

			return index >= 0 && index < values.length ? values[index] : NORMAL;
		}
	}
}
