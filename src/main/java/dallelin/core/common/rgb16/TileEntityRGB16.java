package dallelin.core.common.rgb16;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.common.tileentity.TileEntityBase;

/**
 * A block entity that holds the RGB16 colour of its block, saved and sent under "rgb16". It starts
 * white unless given a dye or a colour.
 */
public class TileEntityRGB16 extends TileEntityBase implements IRGB16_Tile
{
	private final RGB16 rgb16;

	public TileEntityRGB16(BlockEntityType<?> type, BlockPos pos, BlockState state)
	{
		this(type, pos, state, DyeColor.WHITE);
	}

	public TileEntityRGB16(BlockEntityType<?> type, BlockPos pos, BlockState state, DyeColor color)
	{
		super(type, pos, state);
		this.rgb16 = new RGB16(RGB16Helper.getIndexFor(color));
	}

	/**
	 * The colour is copied, so a shared starting colour such as a block's base colour is never
	 * changed through this block entity.
	 */
	public TileEntityRGB16(BlockEntityType<?> type, BlockPos pos, BlockState state, RGB16 color)
	{
		super(type, pos, state);
		this.rgb16 = new RGB16(color.getIndex());
	}

	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		nbtTag.putShort("rgb16", this.rgb16.getIndex());
	}

	/**
	 * A missing key or an index that is no colour keeps the current colour.
	 */
	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);
		if (nbtTag.contains("rgb16", Tag.TAG_ANY_NUMERIC)) this.rgb16.setValues(nbtTag.getShort("rgb16"));
	}

	/**
	 * The colour is given as the dyed colour its item keeps, so that the block's loot table copies
	 * it onto the drop.
	 */
	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder components)
	{
		super.collectImplicitComponents(components);
		components.set(DataComponents.DYED_COLOR, RGB16StackHelper.toComponent(this.getRGB16(null).getIndex()));
	}

	@Override
	public RGB16 getRGB16(Player player)
	{
		return this.rgb16;
	}

	/**
	 * A change is marked for saving and sent to the clients watching the block.
	 */
	@Override
	public boolean setRGB16(short index, Player player)
	{
		if (!this.rgb16.setValues(index)) return false;

		this.setChanged();
		if (this.level != null && !this.level.isClientSide()) this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_CLIENTS);
		return true;
	}
}
