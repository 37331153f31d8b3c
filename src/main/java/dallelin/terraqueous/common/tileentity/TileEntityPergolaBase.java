/*
 * Keeps a colour index and a comma-separated style string for a pergola piece, persists both
 * through buildNBT and processNBT, and turns the style into block properties in getExtraState.
 * Subclasses compute the style in getType from their neighbours. It is cached in savedtype, built
 * lazily by getSavedType(true) or getExtraState, and recomputed by neighborChanged, which then
 * calls Function.syncTile. Segments must come in the order ed, nd, sd, wd, xd because
 * getExtraState maps them by position.
 */
package dallelin.terraqueous.common.tileentity;

import com.google.common.base.Strings;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;

import dallelin.core.common.Function;
import dallelin.core.common.rgb16.IRGB16_Tile;
import dallelin.core.common.rgb16.RGB16;
import dallelin.core.common.tileentity.TileEntityFacingBase;
import dallelin.terraqueous.common.block.BlockPergola;

public abstract class TileEntityPergolaBase extends TileEntityFacingBase implements IRGB16_Tile
{
	private RGB16 rgb16;
	/**
	 * Null until a style is computed or loaded; null and empty are both treated as not yet built.
	 */
	private String savedtype = null;

	@Override
	protected void buildNBT(NBTTagCompound nbtTag)
	{
		// getRGB16(null) creates the default colour if needed, so an index is always written.
		nbtTag.func_74777_a("rgb16", getRGB16(null).getIndex());

		// Passing true builds the style first, so a save before any neighbour update still stores
		// a computed string.
		String style = getSavedType(true);
		if (!Strings.isNullOrEmpty(style)) nbtTag.func_74778_a("style", style);
	}

	@Override
	protected void processNBT(NBTTagCompound nbtTag)
	{
		// loadRGB16 ignores indices outside 0..4095 and leaves the current colour.
		loadRGB16(nbtTag.func_74765_d("rgb16"));

		// A tag without "style" keeps whatever savedtype already holds.
		if (nbtTag.func_74764_b("style")) setSavedType(nbtTag.func_74779_i("style"));
	}

	public IBlockState getActualState(IBlockState state)
	{
		return state;
	}

	public IBlockState getExtraState(IBlockState state)
	{
		// If nothing was saved or loaded, the style is computed here; if getType still yields
		// nothing, the state comes back unchanged.
		String style = getSavedType(false);
		if (Strings.isNullOrEmpty(style))
		{
			setSavedType(getType());
			style = getSavedType(false);
		}
		if (Strings.isNullOrEmpty(style)) return state;
		// Segments map by position to getProperty, e.g. "ed=normal,nd=none" sets EDATA to normal
		// and NDATA to none; a sixth or later segment gets a null property and is skipped.
		String[] split = style.split(",");
		for (byte index = 0; index < split.length; index++)
		{
			PropertyEnum<BlockPergola.EnumStyle> property = getProperty(index);
			if (property == null) continue;
			String name = split[index];
			try
			{
				// A segment without "=" makes [1] throw, which is caught, so the whole segment is
				// used as the name.
				name = name.split("=")[1];
			}
			catch (IndexOutOfBoundsException ex) {}
			state = state.func_177226_a(property, BlockPergola.EnumStyle.byName(name));
		}
		return state;
	}

	/**
	 * This index order must match the segment order that subclasses write in getType.
	 */
	private PropertyEnum<BlockPergola.EnumStyle> getProperty(byte index)
	{
		switch (index)
		{
			case 0: return BlockPergola.EDATA;
			case 1: return BlockPergola.NDATA;
			case 2: return BlockPergola.SDATA;
			case 3: return BlockPergola.WDATA;
			case 4: return BlockPergola.XDATA;
			default: return null;
		}
	}

	protected abstract String getType();

	public abstract AxisAlignedBB getBoxBounds();

	public abstract List<AxisAlignedBB> getCollisionBoxes();

	public String getSavedType(boolean build)
	{
		if (build && Strings.isNullOrEmpty(savedtype)) setSavedType(getType());
		return savedtype;
	}

	protected void setSavedType(String type)
	{
		// The old value is read with build false, so the setter never calls getType itself.
		String last = getSavedType(false);
		savedtype = type;
		
		// func_175685_c is called only when the string actually changed, the world is present and
		// field_72995_K is false; storing the same value again only reassigns the field.
		if ((last == null || !last.equals(type)) && func_145831_w() != null && !func_145831_w().field_72995_K)
			func_145831_w().func_175685_c(func_174877_v(), func_145838_q(), true);
	}

	/**
	 * Lets the wall subclass compare its own side with a gate's facing.
	 */
	boolean isNorthOrSouth(EnumFacing facing)
	{
		return ( (facing==EnumFacing.NORTH) || (facing==EnumFacing.SOUTH) );
	}

	/**
	 * The neighbour block is not inspected; the style is always recomputed from scratch.
	 */
	public void neighborChanged(Block neighborBlock)
	{
		setSavedType(getType());
		Function.syncTile(this);
	}

	public int colorMultiplier()
	{
		// 0x00FFFFFF is returned until rgb16 has been created by getRGB16, loadRGB16 or setRGB16.
		return (rgb16!=null)? rgb16.getColor() : 0x00FFFFFF;
	}

	private boolean loadRGB16(short rgbIndex)
	{
		// Out-of-range indices return false before getRGB16 is reached, so they neither create nor
		// change rgb16.
		return (rgbIndex<0 || rgbIndex>4095)? false : getRGB16(null).setValues(rgbIndex);
	}

	@Override
	public RGB16 getRGB16(EntityPlayer player)
	{
		if (rgb16==null) rgb16 = new RGB16("dyeWhite");
		return rgb16;
	}

	@Override
	public boolean setRGB16(short rgbIndex, EntityPlayer player)
	{
		boolean result = loadRGB16(rgbIndex);
		// Clients are synced only when the new index was accepted.
		if (result) Function.syncTile(this);
		return result;
	}

	@Override
	protected boolean isFacingValid(EnumFacing facing)
	{
		// Rejects null and any facing whose func_176740_k() is EnumFacing.Axis.Y.
		return facing==null || facing.func_176740_k()==EnumFacing.Axis.Y ? false : true;
	}

	/**
	 * Facing is not saved, and every facing, null included, counts as valid.
	 */
	public static abstract class Directionless extends TileEntityPergolaBase
	{
		@Override
		protected boolean saveFacing()
		{
			return false;
		}

		@Override
		protected boolean isFacingValid(EnumFacing facing)
		{
			return true;
		}
	}
}
