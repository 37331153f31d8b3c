/*
 * Standing sign for one of the mod's tree types that copies the oak sign's properties and sets the
 * map color from the tree type's wood color. The codec stores the tree type and the wood type and
 * decodes through the constructor, so every decoded instance gets the same copied properties.
 * Placed signs get a TileEntitySign.Normal block entity.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.tileentity.TileEntitySign;

public class BlockSignPost extends StandingSignBlock
{
	public static final MapCodec<StandingSignBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			PlantAPI.TreeType.CODEC.fieldOf("tree_type").forGetter(b -> ((BlockSignPost) b).treeType),
			WoodType.CODEC.fieldOf("block_type").forGetter(b -> ((BlockSignPost) b).blockType)
	).apply(i, BlockSignPost::new));
	@Override public MapCodec<StandingSignBlock> codec() { return CODEC; }

	protected final PlantAPI.TreeType treeType;
	protected final WoodType blockType;

	public BlockSignPost(final PlantAPI.TreeType treeType, final WoodType blockType)
	{
		super(blockType, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SIGN).mapColor(treeType.getWoodColor()));
		this.treeType = treeType;
		this.blockType = blockType;
	}

	@Override
	public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state)
	{
		// The Normal variant is used here, while both hanging signs use TileEntitySign.Hanging.
		return new TileEntitySign.Normal(pos, state);
	}
}
