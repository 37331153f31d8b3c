/*
 * A chest tied to a tree type: it copies every vanilla chest property, takes its map colour from
 * the tree type, and makes a TileEntityChest.Normal as its block entity. The codec stores only the
 * tree type under tree_type and rebuilds the block through the constructor.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.tileentity.TileEntityChest;

public class BlockWoodenChest extends ChestBlock implements ITeraChest
{
	public static final MapCodec<ChestBlock> CODEC = RecordCodecBuilder.mapCodec( instance -> instance.group(
			PlantAPI.TreeType.CODEC.fieldOf( "tree_type" ).forGetter( block -> ((BlockWoodenChest) block).treeType ) ).apply( instance, BlockWoodenChest::new ) );

	@Override
	public MapCodec<ChestBlock> codec()
	{
		return CODEC;
	}

	protected final PlantAPI.TreeType treeType;

	public BlockWoodenChest(PlantAPI.TreeType treeType)
	{
		// The block entity type is passed as a method reference, so Roster.Tiles.CHEST is read
		// when the chest asks for it, not when the block is built.
		super( BlockBehaviour.Properties.ofFullCopy( Blocks.CHEST ).mapColor( treeType.getWoodColor() ), Roster.Tiles.CHEST::get );
		this.treeType = treeType;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new TileEntityChest.Normal( pos, state );
	}
}
