/*
 * Works out a pergola wall's style and turns it into a selection box and per-arm collision boxes.
 * Each arm is normal when it meets another wall or a gate set crosswise. Arms are then graded top,
 * middle or bottom from the wall or gate styles above and below, and the xd segment decides
 * whether and how a centre post shows. Neighbouring walls are read through their saved strings,
 * not rebuilt, so changes spread as each wall's neighborChanged runs.
 */
package dallelin.terraqueous.common.tileentity;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockPergola.EnumStyle;

public class TileEntityPergolaWall extends TileEntityPergolaBase.Directionless
{
	private EnumStyle isPergolaBlock(EnumFacing facing)
	{
		BlockPos pos = func_174877_v().func_177972_a(facing);
		if (!func_145831_w().func_175623_d(pos))
		{
			TileEntity tile = func_145831_w().func_175625_s(pos);
			if (tile instanceof TileEntityPergolaWall)
				return EnumStyle.NORMAL;
			else if (tile instanceof TileEntityPergolaGate)
			{
				TileEntityPergolaGate gate = (TileEntityPergolaGate) tile;
				// A gate connects only on a side crosswise to its facing, e.g. looking north at a
				// gate facing east gives true != false, so the north arm is NORMAL.
				if (isNorthOrSouth(facing)!=isNorthOrSouth(gate.getFacing())) return EnumStyle.NORMAL;
			}
		}
		return EnumStyle.NONE;
	}

	/**
	 * Summarises one side as a style string: a wall's saved string, which may be null, a fixed
	 * string for a gate, "block" for any other non-empty position and "air" otherwise.
	 */
	private String getType(EnumFacing facing)
	{
		BlockPos pos = func_174877_v().func_177972_a(facing);
		if (!func_145831_w().func_175623_d(pos))
		{
			TileEntity tile = func_145831_w().func_175625_s(pos);
			if (tile instanceof TileEntityPergolaWall)
				return ((TileEntityPergolaWall) tile).getSavedType(false);
			else if (tile instanceof TileEntityPergolaGate)
			{
				TileEntityPergolaGate gate = (TileEntityPergolaGate) tile;
				// A gate facing north or south reports its north and south arms as none, so above
				// or below a wall it can grade only the east and west arms.
				return isNorthOrSouth(gate.getFacing()) ? "nd=none,sd=none" : "ed=none,wd=none" ;
			}
			else return "block";
		}
		else return "air";
	}

	@Override
	protected String getType()
	{
		EnumStyle north = isPergolaBlock(EnumFacing.NORTH);
		EnumStyle east = isPergolaBlock(EnumFacing.EAST);
		EnumStyle south = isPergolaBlock(EnumFacing.SOUTH);
		EnumStyle west = isPergolaBlock(EnumFacing.WEST);
		EnumStyle extra = EnumStyle.NORMAL;

		// Check Above/Below
		String up = getType(EnumFacing.UP);
		String down = getType(EnumFacing.DOWN);
		// Only wall and gate neighbours with a non-empty string take part in grading; "air",
		// "block" and null do not.
		boolean aboveCheck = !Strings.isNullOrEmpty(up) && !up.equals("air") && !up.equals("block");
		boolean belowCheck = !Strings.isNullOrEmpty(down) && !down.equals("air") && !down.equals("block");
		if (aboveCheck || belowCheck)
		{
			// A NORMAL arm becomes MIDDLE when linked above and below, BOTTOM when linked only
			// above, and TOP when linked only below; a neighbour links unless its string has
			// "none" for the same arm, e.g. a wall above with "nd=normal" and air below make a
			// normal north arm BOTTOM.
			if (north == EnumStyle.NORMAL)
			{
				boolean above = aboveCheck && !up.contains("nd=none");
				boolean below = belowCheck && !down.contains("nd=none");

				if (above && below)
					north = EnumStyle.MIDDLE;
				else if (above)
					north = EnumStyle.BOTTOM;
				else if (below)
					north = EnumStyle.TOP;
			}
			if (south == EnumStyle.NORMAL)
			{
				boolean above = aboveCheck && !up.contains("sd=none");
				boolean below = belowCheck && !down.contains("sd=none");

				if (above && below)
					south = EnumStyle.MIDDLE;
				else if (above)
					south = EnumStyle.BOTTOM;
				else if (below)
					south = EnumStyle.TOP;
			}
			if (east == EnumStyle.NORMAL)
			{
				boolean above = aboveCheck && !up.contains("ed=none");
				boolean below = belowCheck && !down.contains("ed=none");

				if (above && below)
					east = EnumStyle.MIDDLE;
				else if (above)
					east = EnumStyle.BOTTOM;
				else if (below)
					east = EnumStyle.TOP;
			}
			if (west == EnumStyle.NORMAL)
			{
				boolean above = aboveCheck && !up.contains("wd=none");
				boolean below = belowCheck && !down.contains("wd=none");

				if (above && below)
					west = EnumStyle.MIDDLE;
				else if (above)
					west = EnumStyle.BOTTOM;
				else if (below)
					west = EnumStyle.TOP;
			}
		}

		// Check Post is needed
		if ((east == west) && (north == south) && (east != north))
		{
			if ((east == EnumStyle.NONE) || (north == EnumStyle.NONE)) extra = EnumStyle.NONE;
		}

		String type = "ed=" + east.func_176610_l() + ",nd=" + north.func_176610_l() + ",sd=" + south.func_176610_l() + ",wd=" + west.func_176610_l();
		// ns is true when only the north and south arms are present, ew when only the east and
		// west arms are.
		boolean ns = type.contains("ed=none") && !type.contains("nd=none") && !type.contains("sd=none") && type.contains("wd=none");
		boolean ew = !type.contains("ed=none") && type.contains("nd=none") && type.contains("sd=none") && !type.contains("wd=none");

		// A graded straight run with no plain NORMAL arm gets TOP if it has a top arm but no
		// bottom, BOTTOM if it has no top, and keeps NORMAL if it has both; every other wall with
		// a middle arm gets MIDDLE.
		if (extra == EnumStyle.NORMAL && type.contains("middle"))
		{
			if ((ns && !type.contains("nd=normal") && !type.contains("sd=normal")) || (ew && !type.contains("ed=normal") && !type.contains("wd=normal")))
				extra = type.contains("top") ? (type.contains("bottom") ? extra : EnumStyle.TOP) : EnumStyle.BOTTOM;
			else
				extra = EnumStyle.MIDDLE;
		}

		// With no post of its own, the wall continues posts from walls above or below whose string
		// has "xd=normal": TOP for above only, BOTTOM for below only, MIDDLE for both.
		if (extra == EnumStyle.NONE)
		{
			boolean above = !Strings.isNullOrEmpty(up) && up.contains("xd=normal");
			boolean below = !Strings.isNullOrEmpty(down) && down.contains("xd=normal");

			if (above && !below)
				extra = EnumStyle.TOP;
			else if (!above && below)
				extra = EnumStyle.BOTTOM;
			else if (above)
				extra = EnumStyle.MIDDLE;
		}
		// A block above whose func_177230_c() is not Values.blockPergola turns NONE into MIDDLE
		// and BOTTOM into NORMAL; other values stay.
		if (!Strings.isNullOrEmpty(up) && up.equals("block"))
		{
			IBlockState state = func_145831_w().func_180495_p(func_174877_v().func_177984_a());
			if (state.func_177230_c() != Values.blockPergola)
				extra = extra == EnumStyle.NONE ? EnumStyle.MIDDLE : (extra == EnumStyle.BOTTOM ? EnumStyle.NORMAL : extra);
		}

		return type + ",xd=" + extra.func_176610_l();
	}

	@Override
	public AxisAlignedBB getBoxBounds()
	{
		String type = getSavedType(true);
		if (!Strings.isNullOrEmpty(type))
		{
			boolean noPost = type.contains("xd=none");
			// A missing arm pulls that face toward the centre, to 0.375/0.625 with a post or
			// 0.4375/0.5625 without.
			double minX = type.contains("wd=none") ? (noPost ? 0.4375D : 0.375D) : 0D;
			double maxX = type.contains("ed=none") ? (noPost ? 0.5625D : 0.625D) : 1D;
			double minZ = type.contains("nd=none") ? (noPost ? 0.4375D : 0.375D) : 0D;
			double maxZ = type.contains("sd=none") ? (noPost ? 0.5625D : 0.625D) : 1D;
			// Without a post the box loses 0.125 at the bottom unless the string has "top" or
			// "middle", and at the top unless it has "bottom" or "middle", e.g.
			// "ed=normal,nd=none,sd=none,wd=normal,xd=none" gives x 0 to 1, z 0.4375 to 0.5625, y
			// 0.125 to 0.875.
			boolean min = !noPost || type.contains("top") || type.contains("middle");
			boolean max = !noPost || type.contains("bottom") || type.contains("middle");
			double minY = min ? 0D : 0.125D;
			double maxY = max ? 1D : 0.875D;
			return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
		}
		else
			return Block.field_185505_j;
	}

	@Override
	public List<AxisAlignedBB> getCollisionBoxes()
	{
		List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();
		String type = getSavedType(true);
		if (!Strings.isNullOrEmpty(type))
		{
			boolean large = false;
			BlockPos upPos = func_174877_v().func_177984_a();
			if (!func_145831_w().func_175623_d(upPos))
			{
				IBlockState upState = func_145831_w().func_180495_p(upPos);
				AxisAlignedBB aabb = upState.func_185900_c(func_145831_w(), upPos);
				// large needs the box above to reach at most 0.2 in field_72340_a and
				// field_72339_c and at least 0.8 in field_72336_d and field_72334_f; then boxes
				// stop at 1 instead of rising to 1.5.
				large = ((aabb != null) && (aabb.field_72340_a <= 0.2D) && (aabb.field_72339_c <= 0.2D) && (aabb.field_72336_d >= 0.8D) && (aabb.field_72334_f >= 0.8D));
			}
			double maxY = large ? 1D : 1.5D;

			// One box per arm not marked none, from the centre to its edge, plus a centre post
			// unless xd is none, e.g. a straight east-west run without a post gets two boxes.
			if (!type.contains("ed=none")) boxes.add(new AxisAlignedBB(0.5D, 0D, 0.375D, 1.0D, maxY, 0.625D));
			if (!type.contains("nd=none")) boxes.add(new AxisAlignedBB(0.375D, 0D, 0D, 0.625D, maxY, 0.5D));
			if (!type.contains("sd=none")) boxes.add(new AxisAlignedBB(0.375D, 0D, 0.5D, 0.625D, maxY, 1D));
			if (!type.contains("wd=none")) boxes.add(new AxisAlignedBB(0D, 0D, 0.375D, 0.5D, maxY, 0.625D));
			if (!type.contains("xd=none")) boxes.add(new AxisAlignedBB(0.375D, 0D, 0.375D, 0.625D, maxY, 0.625D));
		}
		else
			boxes.add(getBoxBounds());

		return boxes;
	}
}
