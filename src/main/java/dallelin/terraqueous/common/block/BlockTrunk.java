/*
 * Log and wood block for fruit tree types, where the tree type and two bark flags decide the map
 * colour and the block that stripping produces. With hasBark false the block is already stripped;
 * with allBark true it is the bark-on-all-sides wood form; otherwise it is a log. The codec stores
 * the tree type and both flags, so all three must match the constructor arguments.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;

public class BlockTrunk extends RotatedPillarBlock
{
	public static final MapCodec<BlockTrunk> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		PlantAPI.TreeType.CODEC.fieldOf("tree_type").forGetter(BlockTrunk::getTreeType),
		Codec.BOOL.fieldOf("has_bark").forGetter(x -> x.hasBark),
		Codec.BOOL.fieldOf("all_bark").forGetter(x -> x.allBark)
	).apply(i, BlockTrunk::new));

	@Override
	public MapCodec<BlockTrunk> codec()
	{
		return CODEC;
	}

	protected final PlantAPI.TreeType treeType;
	private final boolean hasBark;
	private final boolean allBark;

	public BlockTrunk(PlantAPI.TreeType treeType, boolean hasBark, boolean allBark)
	{
		// Colour selection: without bark, the wood colour; with bark on all sides, the bark
		// colour; for a log, the wood colour when the axis is Y, since the cut end faces up on the
		// map, and the bark colour when it lies along X or Z. A barked apple log lying on X
		// therefore shows the bark colour.
		super(Properties.ofFullCopy(Blocks.OAK_LOG).mapColor(state -> !hasBark ? treeType.getWoodColor() : allBark ? treeType.getBarkColor() : state.getValue(AXIS) == Direction.Axis.Y ? treeType.getWoodColor() : treeType.getBarkColor()));
		this.treeType = treeType;
		this.hasBark = hasBark;
		this.allBark = allBark;
	}

	public PlantAPI.TreeType getTreeType()
	{
		return treeType;
	}

	@Nullable
	public BlockState getStrippedState(BlockState state)
	{
		// Blocks without bark have nothing to strip and return null.
		if (hasBark)
		{
			Block block;

			if (allBark)
				block = switch(treeType)
				{
					case APPLE -> Roster.Blocks.STRIPPED_APPLE_WOOD.get();
					case CHERRY -> Roster.Blocks.STRIPPED_CHERRY_WOOD.get();
					case ORANGE -> Roster.Blocks.STRIPPED_ORANGE_WOOD.get();
					case PEAR -> Roster.Blocks.STRIPPED_PEAR_WOOD.get();
					case PEACH -> Roster.Blocks.STRIPPED_PEACH_WOOD.get();
					case MANGO -> Roster.Blocks.STRIPPED_MANGO_WOOD.get();
					case LEMON -> Roster.Blocks.STRIPPED_LEMON_WOOD.get();
					case PLUM -> Roster.Blocks.STRIPPED_PLUM_WOOD.get();
					case COCONUT -> Roster.Blocks.STRIPPED_COCONUT_WOOD.get();
					case BANANA -> Roster.Blocks.STRIPPED_BANANA_WOOD.get();
					case MULBERRY -> Roster.Blocks.STRIPPED_MULBERRY_WOOD.get();
				};
			else
				block = switch(treeType)
				{
					case APPLE -> Roster.Blocks.STRIPPED_APPLE_LOG.get();
					case CHERRY -> Roster.Blocks.STRIPPED_CHERRY_LOG.get();
					case ORANGE -> Roster.Blocks.STRIPPED_ORANGE_LOG.get();
					case PEAR -> Roster.Blocks.STRIPPED_PEAR_LOG.get();
					case PEACH -> Roster.Blocks.STRIPPED_PEACH_LOG.get();
					case MANGO -> Roster.Blocks.STRIPPED_MANGO_LOG.get();
					case LEMON -> Roster.Blocks.STRIPPED_LEMON_LOG.get();
					case PLUM -> Roster.Blocks.STRIPPED_PLUM_LOG.get();
					case COCONUT -> Roster.Blocks.STRIPPED_COCONUT_LOG.get();
					case BANANA -> Roster.Blocks.STRIPPED_BANANA_LOG.get();
					case MULBERRY -> Roster.Blocks.STRIPPED_MULBERRY_LOG.get();
				};

			// The axis is carried over so that stripping does not rotate the block.
			return block.defaultBlockState().setValue(AXIS, state.getValue(AXIS));
		}

		return null;
	}
}
