/*
 * Holds what a planter's soil was made from (a block-item stack or a shovel), its colour and the
 * joined corners and pattern turn its model draws. The soil itself lives in the block state
 * (BlockPlanter.SOIL, or the farmland block), so the source stack is kept only through the
 * save-only NBT hooks, while the corners and turn are also sent to clients. getSoilSource(true)
 * falls back to the state's soil item, or a filled bucket for fluid soil, when no source is kept.
 */
package dallelin.terraqueous.common.tileentity;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

import dallelin.core.client.model.data.DataKeys;
import dallelin.core.common.Helpers;
import dallelin.core.common.ToolHelper;
import dallelin.core.common.rgb16.IRGB16_Tile;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockFlowerPot;
import dallelin.terraqueous.common.block.BlockPlanter;
import dallelin.terraqueous.common.block.IPlanter;

public class TileEntityPlanter extends TileEntityRGB16 implements IRGB16_Tile
{
	/**
	 * The NBT names of the corners, clockwise from north-east, as ModelPlanter reads them.
	 */
	private static final String[] CORNERS = new String[]{"northeast", "southeast", "southwest", "northwest"};

	private ItemStack soilBlock = ItemStack.EMPTY;
	private final boolean[] corners = new boolean[4];
	/**
	 * Index into the four horizontal turns (south 0, west 1, north 2, east 3) of the tools soil.
	 */
	private byte rotation = 0;

	public TileEntityPlanter(BlockPos pos, BlockState state)
	{
		super(Roster.Tiles.PLANTER.get(), pos, state, BlockFlowerPot.BASE_COLOR);
	}

	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		this.writeModelNBT(nbtTag);
	}

	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);

		for (int i = 0; i < 4; i++) this.corners[i] = nbtTag.getBoolean(CORNERS[i]);
		this.rotation = (byte) Math.floorMod(nbtTag.getByte("rotation"), 4);
		this.requestModelDataUpdate();
	}

	@Override
	protected void buildNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT_SaveOnly(nbtTag, provider);

		if (!soilBlock.isEmpty())
		{
			nbtTag.put("soil_block", soilBlock.save(provider));
		}
	}

	@Override
	protected void processNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT_SaveOnly(nbtTag, provider);

		if (nbtTag.contains("soil_block"))
		{
			soilBlock = ItemStack.parseOptional(provider, nbtTag.getCompound("soil_block"));
		}
	}

	private void writeModelNBT(CompoundTag nbtTag)
	{
		for (int i = 0; i < 4; i++) nbtTag.putBoolean(CORNERS[i], this.corners[i]);
		nbtTag.putByte("rotation", this.rotation);
	}

	@Override
	public ModelData getModelData()
	{
		CompoundTag nbtTag = new CompoundTag();
		this.writeModelNBT(nbtTag);
		return ModelData.builder().with(DataKeys.NBT, nbtTag).with(DataKeys.STACK, this.getSoilSource(true)).build();
	}

	/**
	 * The stored source of the soil. With fallback set, an empty source gives the item of the
	 * soil the block state holds instead: the soil block, or a filled bucket for fluid soil.
	 */
	@Nonnull
	public ItemStack getSoilSource(boolean fallback)
	{
		if (!soilBlock.isEmpty() || !fallback)
		{
			return soilBlock;
		}

		BlockState state = this.getBlockState();

		if (state.hasProperty(BlockPlanter.SOIL))
		{
			return state.getValue(BlockPlanter.SOIL).getItem();
		}
		else if (state.getBlock() instanceof IPlanter planter)
		{
			return new ItemStack(planter.getSoilBlock(state));
		}
		else
		{
			return ItemStack.EMPTY;
		}
	}

	public void setSoilSource(@Nonnull ItemStack stack)
	{
		if (stack.isEmpty() || stack.getItem() instanceof BlockItem || ToolHelper.isShovel(stack)) // Only empty stacks, block items or shovels are accepted
		{
			this.soilBlock = stack;
			this.setChanged();
		}
	}

	/**
	 * Copies the soil source, the colour, the corners and the turn onto another planter's block
	 * entity, for when the planter block is swapped, and sends them to the clients.
	 */
	public void copyTo(BlockEntity other)
	{
		if (other instanceof TileEntityPlanter planter && other != this)
		{
			planter.soilBlock = this.soilBlock.copy();
			System.arraycopy(this.corners, 0, planter.corners, 0, 4);
			planter.rotation = this.rotation;
			planter.setRGB16(this.getRGB16(null).getIndex(), null);
			planter.setChanged();
			Helpers.syncTile(planter);
		}
	}

	public void setRotation(Direction facing)
	{
		// Vertical directions have no 2D value, so they keep the current turn.
		if (facing.get2DDataValue() >= 0) this.rotation = (byte) facing.get2DDataValue();
	}

	/**
	 * A corner is joined when both sides beside it and the diagonal block are planters. Gives true
	 * when any corner changed.
	 */
	public boolean updateCorners()
	{
		if (this.level == null) return false;

		boolean changed = false;
		Direction direction = Direction.NORTH;

		for (int i = 0; i < 4; i++)
		{
			Direction next = direction.getClockWise();
			boolean joined = isPlanter(this.worldPosition.relative(direction)) && isPlanter(this.worldPosition.relative(next)) && isPlanter(this.worldPosition.relative(direction).relative(next));

			if (this.corners[i] != joined)
			{
				this.corners[i] = joined;
				changed = true;
			}

			direction = next;
		}

		if (changed) this.setChanged();
		return changed;
	}

	private boolean isPlanter(BlockPos pos)
	{
		return this.level.getBlockState(pos).getBlock() instanceof IPlanter;
	}
}
