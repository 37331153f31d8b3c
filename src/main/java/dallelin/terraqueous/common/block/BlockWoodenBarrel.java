/*
 * A barrel tied to a tree type: it copies every vanilla barrel property, takes its map colour from
 * the tree type, and makes a TileEntityChest.Barrel as its block entity. The codec stores only the
 * tree type under tree_type and rebuilds the block through the constructor.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.tileentity.TileEntityChest;

public class BlockWoodenBarrel extends BarrelBlock
{
	/**
	 * The getter casts to BlockWoodenBarrel, so only blocks of this class can be encoded with this
	 * codec.
	 */
	public static final MapCodec<BarrelBlock> CODEC = RecordCodecBuilder.mapCodec( instance -> instance.group(
			PlantAPI.TreeType.CODEC.fieldOf( "tree_type" ).forGetter( block -> ((BlockWoodenBarrel) block).treeType ) ).apply( instance, BlockWoodenBarrel::new ) );

	@Override
	public MapCodec<BarrelBlock> codec()
	{
		return CODEC;
	}

	protected final PlantAPI.TreeType treeType;

	public BlockWoodenBarrel(PlantAPI.TreeType treeType)
	{
		super( BlockBehaviour.Properties.ofFullCopy( Blocks.BARREL ).mapColor( treeType.getWoodColor() ) );
		this.treeType = treeType;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new TileEntityChest.Barrel( pos, state );
	}
}
