/*
 * Wall-mounted hanging sign whose properties come from the matching ceiling sign. It copies those
 * properties, uses that sign's drops, and creates a TileEntitySign.Hanging block entity like the
 * ceiling variant.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import dallelin.terraqueous.common.tileentity.TileEntitySign;

public class BlockSignHangingWall extends WallHangingSignBlock
{
	/**
	 * Unlike the ceiling sign, this codec stores the full properties instead of a tree type and
	 * decodes through the private constructor.
	 */
	public static final MapCodec<WallHangingSignBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			WoodType.CODEC.fieldOf("block_type").forGetter(b -> ((BlockSignHangingWall) b).blockType),
			propertiesCodec()
	).apply(i, BlockSignHangingWall::new));
	@Override public MapCodec<WallHangingSignBlock> codec() { return CODEC; }

	protected final WoodType blockType;

	private BlockSignHangingWall(final WoodType blockType, final BlockBehaviour.Properties properties)
	{
		super(blockType, properties);
		this.blockType = blockType;
	}

	public BlockSignHangingWall(final Supplier<Block> postSign, final WoodType blockType)
	{
		// The supplier is read twice here, so the sign it names must already exist when this block
		// is built.
		this(blockType, BlockBehaviour.Properties.ofFullCopy(postSign.get()).dropsLike(postSign.get()));
	}

	@Override
	public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state)
	{
		return new TileEntitySign.Hanging(pos, state);
	}
}
