/*
 * Wall sign built from a standing sign. Its properties are a copy of that sign's, it drops what
 * that sign drops, and it creates the same TileEntitySign.Normal block entity. The codec saves the
 * wood type with the full properties and decodes through the private constructor, so a decoded
 * block does not need the standing sign.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import dallelin.terraqueous.common.tileentity.TileEntitySign;

public class BlockSignWall extends WallSignBlock
{
	public static final MapCodec<WallSignBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			WoodType.CODEC.fieldOf("block_type").forGetter(b -> ((BlockSignWall) b).blockType),
			propertiesCodec()
	).apply(i, BlockSignWall::new));
	@Override public MapCodec<WallSignBlock> codec() { return CODEC; }

	protected final WoodType blockType;

	private BlockSignWall(final WoodType blockType, final BlockBehaviour.Properties properties)
	{
		super(blockType, properties);
		this.blockType = blockType;
	}

	public BlockSignWall(final Supplier<Block> postSign, final WoodType blockType)
	{
		// postSign.get() is called for both the copy and the drops, so the standing sign must
		// already be constructible at this point.
		this(blockType, BlockBehaviour.Properties.ofFullCopy(postSign.get()).dropsLike(postSign.get()));
	}

	@Override
	public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state)
	{
		return new TileEntitySign.Normal(pos, state);
	}
}
