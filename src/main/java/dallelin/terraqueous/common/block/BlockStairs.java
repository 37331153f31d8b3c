/*
 * Stairs for one of the mod's tree types, built on oak stair properties with the tree's wood
 * color. The base block is kept as a supplier, so it can be created after the stairs. Vanilla's
 * base-state argument is given air, and explosion resistance is read from the supplied block
 * instead.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import dallelin.terraqueous.api.plant.PlantAPI;

public class BlockStairs extends StairBlock
{
	/**
	 * Encoding resolves the supplier to a block. Decoding matches the protected constructor, which
	 * wraps that block in a constant supplier.
	 */
	public static final MapCodec<StairBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			PlantAPI.TreeType.CODEC.fieldOf("tree_type").forGetter(b -> ((BlockStairs) b).treeType),
			Block.CODEC.fieldOf("base_block").forGetter(b -> ((BlockStairs) b).baseBlockSupplier.get())
	).apply(i, BlockStairs::new));
	@Override public MapCodec<StairBlock> codec() { return CODEC; }

	protected final PlantAPI.TreeType treeType;
	protected final Supplier<Block> baseBlockSupplier;

	public BlockStairs(final PlantAPI.TreeType treeType, final Supplier<Block> block)
	{
		super(Blocks.AIR.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS).mapColor(treeType.getWoodColor()));
		this.treeType = treeType;
		this.baseBlockSupplier = block;
	}

	protected BlockStairs(final PlantAPI.TreeType treeType, final Block block)
	{
		this(treeType, (Supplier<Block>) () -> block);
	}

	@Override
	public float getExplosionResistance()
	{
		return baseBlockSupplier.get().getExplosionResistance();
	}
}
