/*
 * Works out a pergola frame's style from its surroundings and derives selection and collision
 * boxes from that string. A side is normal when the tile beside it is another frame. The xd
 * segment is normal when something non-empty lies below, unless that is a wall without a post. A
 * frame joined on all four sides switches every side to middle when an east or west frame
 * neighbour is open to the north or south. getBoxBounds and getCollisionBoxes match fixed
 * prefixes, so they rely on getType keeping its exact segment layout.
 */
package dallelin.terraqueous.common.tileentity;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import dallelin.terraqueous.common.block.BlockPergola.EnumStyle;

public class TileEntityPergolaFrame extends TileEntityPergolaBase.Directionless
{
	private static final AxisAlignedBB AABB_BLOCK = new AxisAlignedBB(0D, 0.0625D, 0D, 1D, 1D, 1D);
	private static final AxisAlignedBB AABB_UPPER = new AxisAlignedBB(0D, 0.5D, 0D, 1D, 1D, 1D);
	private static final AxisAlignedBB AABB_POST = new AxisAlignedBB(0.375D, 0D, 0.375D, 0.625D, 0.5D, 0.625D);

	private EnumStyle isPergolaBlock(EnumFacing facing)
	{
		BlockPos pos = func_174877_v().func_177972_a(facing);
		if (!func_145831_w().func_175623_d(pos))
		{
			TileEntity tile = func_145831_w().func_175625_s(pos);
			// Only a frame tile counts; walls, gates and other blocks beside the frame give NONE.
			if (tile instanceof TileEntityPergolaFrame) return EnumStyle.NORMAL;
		}
		return EnumStyle.NONE;
	}

	@Override
	protected String getType()
	{
		EnumStyle north = isPergolaBlock(EnumFacing.NORTH);
		EnumStyle east = isPergolaBlock(EnumFacing.EAST);
		EnumStyle south = isPergolaBlock(EnumFacing.SOUTH);
		EnumStyle west = isPergolaBlock(EnumFacing.WEST);
		EnumStyle down = EnumStyle.NONE;

		// Check under
		if (!func_145831_w().func_175623_d(func_174877_v().func_177977_b()))
		{
			boolean post = true;
			TileEntity tile = func_145831_w().func_175625_s(func_174877_v().func_177977_b());
			if (tile instanceof TileEntityPergolaWall)
			{
				// A wall below supports a post only if its saved style is non-empty and lacks
				// "xd=none"; any other non-empty position below always yields a post.
				String type = ((TileEntityPergolaWall) tile).getSavedType(false);
				post = Strings.isNullOrEmpty(type) || type.contains("xd=none") ? false : true;
			}
			if (post) down = EnumStyle.NORMAL;
		}

		// Check East and West
		if (((north == east) && (east == south) && (south == west)) && (west == EnumStyle.NORMAL))
		{
			// Neighbours' saved strings are read without rebuilding, so the result depends on
			// which frame updated first, e.g. an east neighbour saved as
			// "ed=normal,nd=none,sd=normal,wd=normal,xd=none" turns all four sides here to MIDDLE.
			for (EnumFacing facing : new EnumFacing[] {EnumFacing.EAST, EnumFacing.WEST})
			{
				TileEntity tile = null;
				tile = func_145831_w().func_175625_s(func_174877_v().func_177972_a(facing));
				if (tile instanceof TileEntityPergolaFrame)
				{
					String type = ((TileEntityPergolaFrame) tile).getSavedType(false);
					if (!Strings.isNullOrEmpty(type) && (type.startsWith("ed=normal,nd=none,sd=normal,wd=normal") || type.startsWith("ed=normal,nd=normal,sd=none,wd=normal")))
						north = south = east = west = EnumStyle.MIDDLE;
				}
			}
		}

		// Segment order must stay ed, nd, sd, wd, xd to match the property indices in
		// getExtraState.
		return "ed=" + east.func_176610_l() +
			",nd=" + north.func_176610_l() +
			",sd=" + south.func_176610_l() +
			",wd=" + west.func_176610_l() +
			",xd=" + down.func_176610_l();
	}

	@Override
	public AxisAlignedBB getBoxBounds()
	{
		String type = getSavedType(true);
		// Without a post, frames matching the four east-and-west prefixes get the upper half box
		// and others get AABB_BLOCK; MIDDLE sides never match those prefixes, so a middle frame
		// gets AABB_BLOCK.
		if (!Strings.isNullOrEmpty(type) && !type.endsWith("xd=normal"))
		{
			if (type.startsWith("ed=normal,nd=normal,sd=normal,wd=normal") || type.startsWith("ed=normal,nd=none,sd=normal,wd=normal") || type.startsWith("ed=normal,nd=normal,sd=none,wd=normal") || type.startsWith("ed=normal,nd=none,sd=none,wd=normal"))
				return AABB_UPPER;
			else
				return AABB_BLOCK;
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
			// The same four prefixes pick the upper half box, and a frame with a post adds
			// AABB_POST, which fills the lower half at the centre.
			if (type.startsWith("ed=normal,nd=normal,sd=normal,wd=normal") || type.startsWith("ed=normal,nd=none,sd=normal,wd=normal") || type.startsWith("ed=normal,nd=normal,sd=none,wd=normal") || type.startsWith("ed=normal,nd=none,sd=none,wd=normal"))
				boxes.add(AABB_UPPER);
			else
				boxes.add(Block.field_185505_j);

			if (type.endsWith("xd=normal")) boxes.add(AABB_POST);
		}
		else
			boxes.add(getBoxBounds());

		return boxes;
	}
}
