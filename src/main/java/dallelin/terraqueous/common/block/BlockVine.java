/*
 * A vine block that adds a fruit flag, HAS_FRUIT, on top of vanilla vine behaviour. The flag is
 * set by random ticks, by bone meal, or on placement from an item that carries fruit. An
 * empty-handed use clears it and hands out a fruit item chosen by plant type. The plant type is
 * stored per block, serialized through the codec, and drives the harvested item, the foliage tint
 * and the pick-block item.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.client.misc.FoliageColor;
import dallelin.terraqueous.common.item.ItemBlockVine;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.misc.Tags;

public class BlockVine extends VineBlock implements BonemealableBlock, IColored
{
	/**
	 * Serializes the block by its plant type alone, under the key "plant_type", and rebuilds it
	 * through the single-argument constructor.
	 */
	public static final MapCodec<VineBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
		PlantAPI.PlantType.CODEC.fieldOf("plant_type").forGetter(block -> ((BlockVine) block).plantType)
	).apply(instance, BlockVine::new));
	@Override public MapCodec<VineBlock> codec(){ return CODEC; }

	public static final BooleanProperty HAS_FRUIT = BooleanProperty.create("has_fruit");
	protected final PlantAPI.PlantType plantType;

	public BlockVine(PlantAPI.PlantType plantType)
	{
		super(Block.Properties.ofFullCopy(Blocks.VINE));
		this.plantType = plantType;
		// This works only because createBlockStateDefinition has already added HAS_FRUIT; setting
		// an unregistered property on a state throws.
		registerDefaultState(defaultBlockState().setValue(HAS_FRUIT, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		// Calling super first keeps the vanilla face properties, so HAS_FRUIT doubles the state
		// count rather than replacing them.
		builder.add(HAS_FRUIT);
	}

	public PlantAPI.PlantType getPlantType(){ return plantType; }

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		// With a fertilizer-tagged item on a fruitless vine, the block's own interaction is
		// skipped so the item's use can run. Every other case defers to vanilla.
		return !state.getValue(HAS_FRUIT) && stack.is(Tags.Items.FERTILIZER) ? ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION : super.useItemOn(stack, state, world, pos, player, hand, hit);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hitResult)
	{
		if (state.getValue(HAS_FRUIT))
		{
			// Only the server gives the item and clears the flag. The client still returns
			// SUCCESS, so the hand swings without predicting the drop.
			if (!world.isClientSide())
			{
				Item fruit = switch(plantType)
				{
					case GRAPEVINE -> Roster.Items.GRAPES.get();
					case LIFEVINE -> Roster.Items.LIFEFRUIT.get();
					case DEATHVINE -> Roster.Items.DEATHFRUIT.get();
					// These types bear no fruit, so the flag is cleared without giving anything.
					case FLOWER, GRASS, PINEAPPLE, CACTUS -> null;
				};

				if (fruit != null)
					Helpers.giveItem(player, new ItemStack(fruit));

				Helpers.setBlock(world, pos, state.setValue(HAS_FRUIT, false), true);
			}

			return InteractionResult.SUCCESS;
		}

		return super.useWithoutItem(state, world, pos, player, hitResult);
	}

	@Override
	public void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		super.randomTick(state, world, pos, random);
		// super.randomTick may have changed the state at pos, so it is read again to avoid writing
		// a stale state back.
		state = world.getBlockState(pos);
		// Half of eligible ticks, when canGrowFruit also agrees, set fruit directly through
		// performBonemeal, bypassing the 45% roll in isBonemealSuccess.
		if (!state.getValue(HAS_FRUIT) && random.nextBoolean() && PlantFunctions.canGrowFruit(world, pos, plantType))
			performBonemeal(world, random, pos, state);
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader world, BlockPos pos, BlockState state){ return !state.getValue(HAS_FRUIT); }

	@Override
	public boolean isBonemealSuccess(Level world, RandomSource random, BlockPos pos, BlockState state){ return random.nextFloat() < 0.45F; }

	@Override
	public void performBonemeal(ServerLevel world, RandomSource random, BlockPos pos, BlockState state)
	{
		Helpers.setBlock(world, pos, state.setValue(HAS_FRUIT, true), true);
	}

	@Override
	public int getColorFor(IColored.Data data, int tint)
	{
		// Only tint index 0 is coloured, and other indices return -1. With a world and position
		// the biome foliage colour is used; without them, a fixed render colour for the plant type
		// is used.
		return tint == 0 ?
			data.world != null && data.pos != null ?
				FoliageColor.getBiomeColor(data.world, data.pos, FoliageColor.EnumFoliage.getFoliage(plantType)) :
				FoliageColor.getRenderColor(FoliageColor.EnumFoliage.getFoliage(plantType)) :
			-1;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		BlockState state = super.getStateForPlacement(context);
		ItemStack stack = context.getItemInHand();

		// A vine item's fruit flag carries onto the placed block. A null state means vanilla found
		// no valid placement, so it is returned untouched.
		if (state != null && stack.getItem() instanceof ItemBlockVine)
			state = state.setValue(HAS_FRUIT, ItemBlockVine.hasFruit(stack));

		return state;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// Pick-block returns an item that keeps the fruit flag, matching what getStateForPlacement
		// reads back.
		return ItemBlockVine.create(plantType, state.getValue(HAS_FRUIT));
	}

	public static BlockState getFruitVariant(BlockState state)
	{
		// States of other blocks are returned unchanged, so callers may pass any state.
		if (state.getBlock() instanceof BlockVine)
			state = state.setValue(HAS_FRUIT, true);

		return state;
	}
}
