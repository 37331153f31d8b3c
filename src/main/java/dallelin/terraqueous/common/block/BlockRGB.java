/*
 * Defines a coloured block whose block entities are created with a starting dye colour, defaulting
 * to white.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.common.rgb16.BlockRGB16;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Roster;

public class BlockRGB extends BlockRGB16
{
	/**
	 * start_color is optional and decodes as white when absent.
	 */
	public static final MapCodec<BlockRGB> CODEC = RecordCodecBuilder.mapCodec((p) -> p.group(propertiesCodec(),
							DyeColor.CODEC.optionalFieldOf("start_color", DyeColor.WHITE).forGetter((block) -> block.startColor)
							).apply(p, BlockRGB::new));
	@Override
	public MapCodec<BlockRGB> codec() { return CODEC; }

	protected final DyeColor startColor;

	public BlockRGB(Properties pProperties)
	{
		this(pProperties, DyeColor.WHITE);
	}

	public BlockRGB(Properties pProperties, DyeColor pFillColor)
	{
		// Each new block entity gets pFillColor as its starting colour.
		super(pProperties, (BlockPos pPos, BlockState pState) -> new TileEntityRGB16((BlockEntityType<? extends TileEntityRGB16>)Roster.Tiles.RGB16.get(), pPos, pState, pFillColor), new int[]{0});
		this.startColor = pFillColor;
	}
}
