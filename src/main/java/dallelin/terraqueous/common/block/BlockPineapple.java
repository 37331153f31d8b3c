/*
 * A pineapple plant that steps through VARIANT states: SMALL becomes LARGE, and LARGE grows a
 * FRUIT of this same block above it. The plant below then flips between LARGE and LARGE_STEM
 * depending on whether that fruit is there. Growth comes from bonemeal, which succeeds 45% of the
 * time, or from random ticks gated by PlantFunctions. Harvesting by hand, from the fruit or from
 * the plant under it, gives a pineapple item and removes the fruit, and neighbour updates keep the
 * stem flag and the fruit's support consistent.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.misc.Tags;

public class BlockPineapple extends BushBlock implements BonemealableBlock, IPlant
{
	public static final MapCodec<BlockPineapple> CODEC = simpleCodec((p) -> new BlockPineapple());
	
	public MapCodec<BlockPineapple> codec() { return CODEC; }

	public static final EnumProperty<EnumType> VARIANT = EnumProperty.create("variant", EnumType.class);

	private static final VoxelShape SHAPE_SMALL = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 5.0D, 13.0D);
	private static final VoxelShape SHAPE_LARGE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 5.0D, 13.0D);
	private static final VoxelShape SHAPE_PINEAPPLE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 16.0D, 13.0D);

	public BlockPineapple()
	{
		super(BlockBehaviour.Properties.of()
			.mapColor(MapColor.PLANT)
			.forceSolidOff()
			.pushReaction(PushReaction.DESTROY)
			.noCollission()
			.randomTicks()
			.strength(0.2F)
			.sound(SoundType.GRASS)
		);
		this.registerDefaultState(this.defaultBlockState().setValue(VARIANT, EnumType.SMALL));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		builder.add(VARIANT);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// SMALL and LARGE sit low. The default covers both LARGE_STEM and FRUIT, so a stem under a
		// fruit also gets the full-height box.
		return switch (state.getValue(VARIANT))
		{
			case SMALL -> SHAPE_SMALL;
			case LARGE -> SHAPE_LARGE;
			default -> SHAPE_PINEAPPLE;
		};
	}

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		// When fertilizer could grow this plant, skipping the default block interaction lets the
		// item's own use run instead of useWithoutItem, so fertilizing never harvests a fruit.
		return isValidBonemealTarget(world, pos, state) && stack.is(Tags.Items.FERTILIZER) ? ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION : super.useItemOn(stack, state, world, pos, player, hand, hit);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult traceResult)
	{
		switch (state.getValue(VARIANT))
		{
			// A grown plant redirects to the block above. If that is a fruit, the case falls
			// through to FRUIT and the harvest below acts on the fruit's position; otherwise the
			// default interaction runs for the upper block.
			case LARGE:
			case LARGE_STEM:
				pos = pos.above();
				state = world.getBlockState(pos);
				if (!(state.getBlock() instanceof BlockPineapple) || state.getValue(VARIANT) != EnumType.FRUIT) return super.useWithoutItem(state, world, pos, player, traceResult);
			case FRUIT:
				break;
			default:
				return super.useWithoutItem(state, world, pos, player, traceResult);
		}

		// The item and removal happen only on the server, but SUCCESS is returned on both sides.
		// Removing the fruit sends a neighbour update that turns a LARGE_STEM below back into
		// LARGE.
		if (!world.isClientSide())
		{
			Helpers.giveItem(player, new ItemStack(Roster.Items.PINEAPPLE.get()));
			world.removeBlock(pos, false);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
	{
		EnumType type = state.getValue(VARIANT);

		boolean removeBlock = false;
		// Only SMALL plants and fruits can be destroyed here. SMALL checks canSurvive, while a
		// fruit needs a LARGE or LARGE_STEM pineapple directly below, so breaking the stem drops
		// the fruit.
		if (type == EnumType.SMALL || type == EnumType.FRUIT)
		{
			if (type == EnumType.SMALL)
			{
				removeBlock = !canSurvive(state, world, pos);
			}
			else
			{
				BlockState oState = world.getBlockState(pos.below());
				if (oState.getBlock() != this) removeBlock = true;
				else
				{
					EnumType gType = oState.getValue(VARIANT);
					removeBlock = gType != EnumType.LARGE_STEM && gType != EnumType.LARGE;
				}
			}

			if (removeBlock) world.destroyBlock(pos, true);
			else super.neighborChanged(state, world, pos, block, fromPos, isMoving);
		}
		else
		{
			// Grown plants never break here; they only resync the stem flag with the block above.
			// For example, LARGE under a FRUIT becomes LARGE_STEM, and LARGE_STEM whose fruit was
			// taken becomes LARGE.
			BlockPos oPos = pos.above();
			BlockState oState = world.getBlockState(oPos);
			boolean pineapple = oState.getBlock() == this && oState.getValue(VARIANT) == EnumType.FRUIT;

			if (type == EnumType.LARGE_STEM && !pineapple)
			{
				Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.LARGE), true);
			}
			else
			{
				if (type == EnumType.LARGE && pineapple) Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.LARGE_STEM), true);
			}
			super.neighborChanged(state, world, pos, block, fromPos, isMoving);
		}
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader world, BlockPos pos, BlockState state)
	{
		return switch (state.getValue(VARIANT))
		{
			case SMALL -> true;
			// Grown plants can only bear fruit into an empty block above.
			case LARGE, LARGE_STEM -> world.isEmptyBlock(pos.above());
			case FRUIT -> false;
		};
	}

	@Override
	public boolean isBonemealSuccess(Level world, RandomSource random, BlockPos pos, BlockState state)
	{
		// Applies only to bonemeal; random ticks call performBonemeal directly and skip this roll.
		return random.nextFloat() < 0.45F;
	}

	@Override
	public void performBonemeal(ServerLevel world, RandomSource random, BlockPos pos, BlockState state)
	{
		switch (state.getValue(VARIANT))
		{
			case SMALL:
				Helpers.setBlock(world, pos, state.setValue(VARIANT, EnumType.LARGE), true);
				break;
			case LARGE:
			case LARGE_STEM:
				// Reuses this plant's own state with VARIANT set to FRUIT, so the fruit is the
				// same block type.
				Helpers.setBlock(world, pos.above(), state.setValue(VARIANT, EnumType.FRUIT), true);
				break;
			default:
				break;
		}
	}

	@Override
	public void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		switch (state.getValue(VARIANT))
		{
			case SMALL:
				if (PlantFunctions.canGrow(world, pos, PlantAPI.PlantType.PINEAPPLE))
				{
					performBonemeal(world, random, pos, state);
				}
				break;
			case LARGE:
			case LARGE_STEM:
				// Random fruiting needs the space above empty, matching isValidBonemealTarget, as
				// well as PlantFunctions.canGrowFruit.
				if (world.isEmptyBlock(pos.above()) && PlantFunctions.canGrowFruit(world, pos, PlantAPI.PlantType.PINEAPPLE))
				{
					performBonemeal(world, random, pos, state);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean canSurvive(BlockState state, LevelReader world, BlockPos pos)
	{
		// Requires raw light level 8 or more at the plant's position, in addition to BushBlock's
		// ground test.
		return world.getRawBrightness(pos, 0) >= 8 && super.canSurvive(state, world, pos);
	}

	@Override
	protected boolean mayPlaceOn(BlockState state, BlockGetter world, BlockPos pos)
	{
		// Accepting a LARGE_STEM as ground lets a fruit resting on the stem pass the inherited
		// survival test.
		return state.getBlock() == this && state.getValue(VARIANT) == EnumType.LARGE_STEM || super.mayPlaceOn(state, world, pos);
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// Every variant, including an unripe SMALL plant, picks as the pineapple item.
		return new ItemStack(Roster.Items.PINEAPPLE.get());
	}

	public enum EnumType implements StringRepresentable
	{
		SMALL("small"),
		LARGE("large"),
		LARGE_STEM("large_stem"),
		FRUIT("fruit");

		private final String name;

		private EnumType(String name)
		{
			this.name = name;
		}

		@Override
		public String getSerializedName() { return name; }

		@Override
		public String toString() { return name; }
	}
}
