/*
 * Slab for one of the mod's tree types, using the oak slab's properties with the map color taken
 * from the tree type's wood color. Only the tree type is in the codec, so decoding calls the
 * constructor and recomputes those properties.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import dallelin.terraqueous.api.plant.PlantAPI;

public class BlockSlab extends SlabBlock
{
	public static final MapCodec<SlabBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			PlantAPI.TreeType.CODEC.fieldOf("tree_type").forGetter(b -> ((BlockSlab) b).treeType)
	).apply(i, BlockSlab::new));
	@Override public MapCodec<SlabBlock> codec() { return CODEC; }

	protected final PlantAPI.TreeType treeType;

	public BlockSlab(final PlantAPI.TreeType treeType)
	{
		super(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB).mapColor(treeType.getWoodColor()));
		this.treeType = treeType;
	}
}
