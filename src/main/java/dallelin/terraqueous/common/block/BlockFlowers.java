/*
 * Flower block with a two-step SIZE state (0 and 1) that grows and then spreads copies of itself.
 * Growth comes from performBonemeal, reached either through bonemeal (isValidBonemealTarget and
 * isBonemealSuccess gate it) or through randomTick when world.isDay() holds. performBonemeal
 * raises SIZE while it is below maxSize, and a full-size flower that is not standing on a planter
 * calls spreadFlower instead. Placement rules in canSurvive are shared by ticking and spreading.
 * An optional IInteractionHandler can override the stew effect, its duration and entity contact.
 */
package dallelin.terraqueous.common.block;

import java.util.List;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SuspiciousStewEffects;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.common.IShearable;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.item.ItemBlockFlowers;
import dallelin.terraqueous.common.misc.IInteractionHandler;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.worldgen.BiomeHelper;

public class BlockFlowers extends FlowerBlock implements BonemealableBlock, IShearable
{
	/**
	 * Only the block type is decoded; a flower made from data gets the handler-less default effect.
	 */
	public static final MapCodec<BlockFlowers> CODEC = simpleCodec(properties -> new BlockFlowers(MobEffects.WEAKNESS, 4));
	@Override
	public MapCodec<BlockFlowers> codec() { return CODEC; }

	public final static IntegerProperty SIZE = IntegerProperty.create("size", 0, 1);
	/**
	 * Null when built through the effect/duration constructor, in which case every handler-based
	 * override falls back to inherited behaviour.
	 */
	private IInteractionHandler handler = null;

	public BlockFlowers(IInteractionHandler handler)
	{
		this(MobEffects.WEAKNESS, 4);
		this.handler = handler;
	}

	public BlockFlowers(Holder<MobEffect> effect, int effectDuration)
	{
		super(effect, effectDuration, BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().strength(0.0F).sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY));
		// New flowers start at SIZE 0, so they must grow once before they can spread.
		this.registerDefaultState(this.defaultBlockState().setValue(SIZE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		builder.add(SIZE);
	}

	public static int maxSize()
	{
		return 1;
	}

	@Override
	protected boolean canBeReplaced(BlockState state, BlockPlaceContext useContext)
	{
		return true;
	}

	@Override
	protected boolean mayPlaceOn(BlockState state, BlockGetter world, BlockPos pos)
	{
		return state.is(BlockTags.DIRT) || state.getBlock() == Blocks.GRASS_BLOCK || state.getBlock() == Roster.Blocks.PLANTER.get();
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader world, BlockPos pos, BlockState state)
	{
		// A flower can grow while SIZE is below maxSize. Once full, it can still grow through
		// spreading, unless it stands on a planter.
		return state.getValue(SIZE) < maxSize() || Helpers.getBlockDown(world, pos) != Roster.Blocks.PLANTER.get();
	}

	@Override
	public boolean isBonemealSuccess(Level world, RandomSource random, BlockPos pos, BlockState state)
	{
		// Even when growth is possible, bonemeal takes effect only 45% of the time.
		return this.isValidBonemealTarget(world, pos, state) && random.nextFloat() < 0.45D;
	}

	@Override
	public void performBonemeal(ServerLevel world, RandomSource rand, BlockPos pos, BlockState state)
	{
		// Nothing changes while world.isClientSide() is true.
		if (!world.isClientSide())
		{
			if (state.getValue(SIZE) < maxSize())
			{
				Helpers.setBlock(world, pos, state.setValue(SIZE, state.getValue(SIZE) + 1), true);
			}
			else if (Helpers.getBlockDown(world, pos) != Roster.Blocks.PLANTER.get())
			{
				spreadFlower(world, rand, pos, state);
			}
		}
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		// When canSurvive fails, the block is removed with destroyBlock(pos, true) instead of
		// growing.
		if (!world.isClientSide() && world.isDay())
		{
			if (this.canSurvive(state, world, pos))
			{
				if (state.getValue(SIZE) < maxSize())
				{
					// Size growth and spreading are checked through separate PlantFunctions gates,
					// canGrow and canSpread.
					if (PlantFunctions.canGrow(world, pos, PlantAPI.PlantType.FLOWER)) performBonemeal(world, random, pos, state);
				}
				else if (Helpers.getBlockDown(world, pos) != Roster.Blocks.PLANTER.get() && PlantFunctions.canSpread(world, pos, PlantAPI.PlantType.FLOWER))
				{
					performBonemeal(world, random, pos, state);
				}
			}
			else
			{
				world.destroyBlock(pos, true);
			}
		}
	}

	private void spreadFlower(Level world, RandomSource random, BlockPos pos, BlockState state)
	{
		byte maxAttempts = PlantFunctions.getMaxPlacementAttempts(world, pos, PlantAPI.PlantType.FLOWER);
		byte[] spreadRadius = PlantFunctions.getSpreadRadius(world, pos, PlantAPI.PlantType.FLOWER);

		// Each failed attempt moves pos to the rejected spot, so the search is a random walk whose
		// offsets add up, not repeated draws around the parent.
		for (byte attempt = 0; attempt < maxAttempts; attempt++)
		{
			// The horizontal radius spreadRadius[0] is used for both x and z, and spreadRadius[1]
			// is used for y.
			BlockPos sPos = pos.offset(getOffset(spreadRadius[0], random), getOffset(spreadRadius[1], random), getOffset(spreadRadius[0], random));
			BlockState sState = world.getBlockState(sPos);

			if (sState.isAir() && this.canSurvive(sState, world, sPos) && canSpreadHere(world, sPos))
			{
				// Only the first acceptable spot gets a new flower. It copies this state but is
				// reset to SIZE 0.
				Helpers.setBlock(world, sPos, state.setValue(SIZE, 0), true);
				return;
			}

			pos = sPos;
		}
	}

	private int getOffset(int spreadRadius, RandomSource random)
	{
		// The difference of two draws gives a value from -(r-1) to r-1 that favours small offsets.
		// For example, r = 3 yields -2 to 2. r must be positive, or nextInt throws.
		return random.nextInt(spreadRadius) - random.nextInt(spreadRadius);
	}

	private boolean canSpreadHere(Level world, BlockPos pos)
	{
		if (Helpers.getBlockDown(world, pos) == Roster.Blocks.PLANTER.get()) return false;

		byte touching = 0;
		byte total = 0;
		byte air = 0;

		byte sX, sZ;

		// Scans the 24 cells around pos in a 5x5 square on the same y level, skipping the centre.
		for (sX = -2; sX <= 2; sX++)
		{
			for (sZ = -2; sZ <= 2; sZ++)
			{
				if (sX != 0 || sZ != 0)
				{
					BlockPos sPos = pos.offset(sX, 0, sZ);

					if (world.isEmptyBlock(sPos))
					{
						air++;
					}
					else if (world.getBlockState(sPos).getBlock() == this)
					{
						total++;

						// touching counts only the four orthogonally adjacent cells that hold this
						// same block.
						if (sZ == 0 && (sX == -1 || sX == 1))
							touching++;
						if (sX == 0 && (sZ == -1 || sZ == 1))
							touching++;
					}
				}
			}
		}

		// Only spread into open spots that are not crowded by the same flower
		return touching < 2 && total < 2 && air > 12;
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader world, BlockPos pos)
	{
		// A planter beneath always allows the flower, skipping the biome and ground checks below.
		if (Helpers.getBlockDown(world, pos) == Roster.Blocks.PLANTER.get()) return true;
		Biome biome = world.getBiome(pos).value();
		// Freezing or snowy biomes reject the flower, unless it is on a planter.
		if (BiomeHelper.isFreezing(biome) || biome.getPrecipitationAt(pos) == Biome.Precipitation.SNOW) return false;
		return Helpers.getBlockDown(world, pos) != Blocks.FARMLAND && super.canSurvive(state, world, pos);
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// The picked item keeps the flower's SIZE through ItemBlockFlowers.create.
		return ItemBlockFlowers.create(new ItemStack(this), state.getValue(SIZE));
	}

	@Override
	public SuspiciousStewEffects getSuspiciousEffects()
	{
		if (handler == null) return super.getSuspiciousEffects();

		Holder<MobEffect> effect = handler.getStewEffect(this);
		int duration = handler.getStewEffectDuration(this);
		// A null handler effect falls back to the inherited effect, and a negative handler
		// duration means no override of the inherited duration.
		SuspiciousStewEffects.Entry inherited = super.getSuspiciousEffects().effects().get(0);
		return new SuspiciousStewEffects(List.of(new SuspiciousStewEffects.Entry(effect != null ? effect : inherited.effect(), duration > -1 ? duration : inherited.duration())));
	}

	@Override
	protected void entityInside(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		// Inherited contact behaviour runs only when a handler exists and returns false. With no
		// handler, it never runs.
		if (handler != null && !handler.onEntityCollision(state, world, pos, entity))
		{
			super.entityInside(state, world, pos, entity);
		}
	}
}
