/*
 * Replaces vanilla tall grass with a version that random-ticks only in daytime, either spreading
 * copies of itself nearby or growing through the vanilla bonemeal path, depending on what
 * PlantFunctions allows at the spot. Spreading takes a short random walk and places one copy at
 * the first free spot that passes both survival and crowding checks. Survival refuses freezing or
 * snowy biomes and farmland, but any grass standing on a planter survives regardless. Colour and
 * pick-block both come from vanilla tall grass.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.core.common.TagHelper;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.worldgen.BiomeHelper;

public class BlockTallGrass extends TallGrassBlock implements IColored
{
	public static final MapCodec<TallGrassBlock> CODEC = simpleCodec(x -> new BlockTallGrass());

	@Override
	public MapCodec<TallGrassBlock> codec()
	{
		return CODEC;
	}

	public BlockTallGrass()
	{
		super(Properties.ofFullCopy(Blocks.TALL_GRASS).randomTicks().dropsLike(Blocks.SHORT_GRASS));
	}

	@Override
	public void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		// Spreading is tried first; growth is only reached when spreading is not allowed, or when
		// the grass stands on a planter, which never spreads but may still grow.
		if (world.isClientSide() || !world.isDay())
			return;
		else if (PlantFunctions.canSpread(world, pos, PlantAPI.PlantType.GRASS) && Helpers.getBlockDown(world, pos) != Roster.Blocks.PLANTER.get())
			spreadGrass(world, pos, state, random);
		else if (PlantFunctions.canGrow(world, pos, PlantAPI.PlantType.GRASS))
			super.performBonemeal(world, random, pos, state);
	}

	private void spreadGrass(Level world, BlockPos pos, BlockState state, RandomSource random)
	{
		byte maxAttempts = PlantFunctions.getMaxPlacementAttempts(world, pos, PlantAPI.PlantType.GRASS);
		byte[] spreadRadius = PlantFunctions.getSpreadRadius(world, pos, PlantAPI.PlantType.GRASS);

		for (byte attempt = 0; attempt < maxAttempts; attempt++)
		{
			// Horizontal offsets use spreadRadius[0] for both X and Z, while the vertical offset
			// uses spreadRadius[1].
			BlockPos sPos = pos.offset(getOffset(spreadRadius[0],random), getOffset(spreadRadius[1],random), getOffset(spreadRadius[0],random));
			BlockState sState = world.getBlockState(sPos);

			if (sState.isAir() && canSurvive(sState, world, sPos) && canSpreadHere(world, sPos))
			{
				Helpers.setBlock(world, sPos, state, true);
				return;
			}
			// A failed attempt moves the origin to the rejected spot, so later attempts wander
			// further out instead of all sampling around the parent.
			pos = sPos;
		}
	}

	private int getOffset(int spreadRadius, RandomSource random)
	{
		// The difference of two draws in [0, r) gives values from -(r-1) to r-1, peaked at 0; r =
		// 3 yields -2..2, with 0 most likely. A radius of 0 or less makes nextInt throw.
		return random.nextInt(spreadRadius) - random.nextInt(spreadRadius);
	}

	private boolean canSpreadHere(Level world, BlockPos pos)
	{
		if (Helpers.getBlockDown(world, pos) == Roster.Blocks.PLANTER.get())
			return false;

		// Counts cover the eight horizontal neighbours on the same level: this grass anywhere
		// (total), this grass on a side (touching), and empty blocks (air).
		byte touching = 0;
		byte total = 0;
		byte air = 0;

		for (int sX = -1; sX < 2; sX++)
		{
			for (int sZ = -1; sZ < 2; sZ++)
			{
				if (sX == 0 && sZ == 0) continue;
				BlockPos sPos = pos.offset(sX, 0, sZ);

				if (world.getBlockState(sPos).getBlock() == this)
				{
					total++;
					if (sX == 0 || sZ == 0) touching++;
				}

				if (world.isEmptyBlock(sPos)) air++;
			}
		}

		// At least 5 of the 8 neighbours must be empty and at most one may already be this grass,
		// so grass stays sparse. For example, one diagonal grass with 6 air passes, but two grass
		// neighbours fail. Since touching never exceeds total, the touching test adds nothing
		// beyond total.
		return touching < 2 && total < 2 && air > 4;
	}

	@Override
	public boolean canSurvive(BlockState state, LevelReader world, BlockPos pos)
	{
		if (Helpers.getBlockDown(world, pos) == Roster.Blocks.PLANTER.get())
			return true;

		Holder<Biome> biome = world.getBiome(pos);

		if (BiomeHelper.isFreezing(biome) || biome.value().getPrecipitationAt(pos) == Biome.Precipitation.SNOW)
			return false;

		return Helpers.getBlockDown(world, pos) != Blocks.FARMLAND && super.canSurvive(state, world, pos);
	}

	@Override
	protected boolean mayPlaceOn(BlockState state, BlockGetter world, BlockPos pos)
	{
		// Valid ground is anything in the dirt tag, a grass block, or the planter.
		return TagHelper.isInTag(state, BlockTags.DIRT) || state.getBlock() == Blocks.GRASS_BLOCK || state.getBlock() == Roster.Blocks.PLANTER.get();
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		return new ItemStack(Item.byBlock(Blocks.TALL_GRASS));
	}

	@Override
	public int getColorFor(Data data, int tintIndex)
	{
		return Minecraft.getInstance().getBlockColors().getColor(Blocks.TALL_GRASS.defaultBlockState(), data.world, data.pos, tintIndex);
	}
}
