/*
 * Ceiling hanging sign for one of the mod's tree types. It copies the oak hanging sign's
 * properties, sets its map color from the tree type's wood color, and gives each placed sign a
 * TileEntitySign.Hanging block entity. The codec records the tree type and the wood type, which
 * are exactly the constructor's two arguments, so decoding rebuilds the block by calling the
 * constructor again.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.tileentity.TileEntitySign;

public class BlockSignHanging extends CeilingHangingSignBlock
{
	public static final MapCodec<CeilingHangingSignBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			PlantAPI.TreeType.CODEC.fieldOf("tree_type").forGetter(b -> ((BlockSignHanging) b).treeType),
			WoodType.CODEC.fieldOf("block_type").forGetter(b -> ((BlockSignHanging) b).blockType)
	).apply(i, BlockSignHanging::new));
	@Override public MapCodec<CeilingHangingSignBlock> codec() { return CODEC; }

	protected final PlantAPI.TreeType treeType;
	protected final WoodType blockType;

	public BlockSignHanging(final PlantAPI.TreeType treeType, final WoodType blockType)
	{
		super(blockType, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_HANGING_SIGN).mapColor(treeType.getWoodColor()));
		this.treeType = treeType;
		this.blockType = blockType;
	}

	@Override
	public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state)
	{
		// The mod's own block entity is returned in place of the vanilla hanging sign entity.
		return new TileEntitySign.Hanging(pos, state);
	}
}
