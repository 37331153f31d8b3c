/*
 * Models a horizontal-facing arch block as a 2×2×2 grid of half-cubes. The top layer is always
 * filled, and the bottom layer holds the two cubes on the facing side, adjusted by same-block arch
 * neighbours in front or behind. getBoxes rebuilds that grid on every call, and the collision
 * list, side solidity, face culling, ray tracing and the variant name are all derived from it. The
 * variant name is cached in the base's saved type until a neighbour change or incoming NBT clears
 * it.
 */
package dallelin.terraqueous.common.tileentity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import dallelin.core.common.Function;
import dallelin.terraqueous.common.block.BlockCloudFancy;

public class TileEntityTypeFancyArch extends TileEntityTypeFancyBase
{
	@Override
	public IBlockState getActualState(IBlockState state)
	{
		// The name is built only when no variant is cached; neighborChanged and processNBT clear
		// the cache so the next call rebuilds it. For example, facing north with no corner gives
		// "arch_" plus an empty corner part plus the facing's name.
		if (getSavedType() == null)
		{
			String name = "arch_" + cornerName() + getFacing().func_176610_l();
			setSavedType(BlockCloudFancy.EnumType.byName(name));
		}

		return state.func_177226_a(BlockCloudFancy.VARIANT, getSavedType());
	}

	/**
	 * Six filled cubes mean a straight arch. Five mean a front neighbour removed one bottom cube
	 * (outside corner), and seven mean a back neighbour added one (inside corner). Which bottom
	 * cube is missing or extra, relative to the facing, picks left or right; any other count
	 * yields "".
	 */
	private String cornerName()
	{
		boolean[] drawBox = getBoxes();

		int counter = 0;
		for (Boolean value : drawBox)
			if (value) counter++;

		if (counter == 5 || counter == 7)
		{
			boolean outside = counter == 5;
			boolean[] boxes = { drawBox[0], drawBox[1], drawBox[2], drawBox[3] };

			switch (getFacing())
			{
				case NORTH:
					return outside ? !boxes[1] ? "outside_left_" : !boxes[0] ? "outside_right_" : "" : boxes[3] ? "inside_right_" : boxes[2] ? "inside_left_" : "";
				case EAST:
					return outside ? !boxes[3] ? "outside_left_" : !boxes[1] ? "outside_right_" : "" : boxes[2] ? "inside_right_" : boxes[0] ? "inside_left_" : "";
				case SOUTH:
					return outside ? !boxes[2] ? "outside_left_" : !boxes[3] ? "outside_right_" : "" : boxes[0] ? "inside_right_" : boxes[1] ? "inside_left_" : "";
				case WEST:
					return outside ? !boxes[0] ? "outside_left_" : !boxes[2] ? "outside_right_" : "" : boxes[1] ? "inside_right_" : boxes[3] ? "inside_left_" : "";
				default:
					break;
			}
		}

		return "";
	}

	@Override
	public float[] getBoxBounds()
	{
		// While collisionRayTrace runs, only the sub-cube selected by traceBlock is reported;
		// otherwise the full cube is.
		if (rayTracing) return getBox(traceBlock);

		return new float[] { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F };
	}

	/**
	 * Returns a new array of eight flags indexed as in getBox; only the four bottom flags (0–3)
	 * vary.
	 */
	private boolean[] getBoxes()
	{
		boolean[] drawBox = new boolean[8];

		// Top
		drawBox[7] = true;

		drawBox[6] = true;

		drawBox[5] = true;

		drawBox[4] = true;

		// Bottom
		switch (getFacing())
		{
			case NORTH:
				drawBox[1] = true;
				drawBox[0] = true;
				break;
			case EAST:
				drawBox[3] = true;
				drawBox[1] = true;
				break;
			case SOUTH:
				drawBox[3] = true;
				drawBox[2] = true;
				break;
			case WEST:
				drawBox[2] = true;
				drawBox[0] = true;
				break;
			default:
				break;
		}

		// Connections
		switch (getFacing())
		{
			case NORTH:
			{
				// A same-block arch in front facing across this one removes one bottom cube; one
				// facing along the same axis changes nothing. Only when the block in front is not
				// such an arch is the neighbour behind checked, where a crossing arch adds a
				// bottom cube.
				EnumFacing otherStair = shouldConnect(this.func_174877_v().func_177978_c());

				if (otherStair != null)
				{
					if (otherStair == EnumFacing.WEST)
						drawBox[1] = false;
					else if (otherStair == EnumFacing.EAST)
						drawBox[0] = false;
				}
				else
				{
					otherStair = shouldConnect(this.func_174877_v().func_177968_d());

					if (otherStair == EnumFacing.WEST)
						drawBox[2] = true;
					else if (otherStair == EnumFacing.EAST)
						drawBox[3] = true;
				}
			}
				break;
			case EAST:
			{
				EnumFacing otherStair = shouldConnect(this.func_174877_v().func_177974_f());

				if (otherStair != null)
				{
					if (otherStair == EnumFacing.SOUTH)
						drawBox[1] = false;
					else if (otherStair == EnumFacing.NORTH)
						drawBox[3] = false;
				}
				else
				{
					otherStair = shouldConnect(this.func_174877_v().func_177976_e());

					if (otherStair == EnumFacing.SOUTH)
						drawBox[2] = true;
					else if (otherStair == EnumFacing.NORTH)
						drawBox[0] = true;
				}
			}
				break;
			case SOUTH:
			{
				EnumFacing otherStair = shouldConnect(this.func_174877_v().func_177968_d());

				if (otherStair != null)
				{
					if (otherStair == EnumFacing.WEST)
						drawBox[3] = false;
					else if (otherStair == EnumFacing.EAST)
						drawBox[2] = false;
				}
				else
				{
					otherStair = shouldConnect(this.func_174877_v().func_177978_c());

					if (otherStair == EnumFacing.WEST)
						drawBox[0] = true;
					else if (otherStair == EnumFacing.EAST)
						drawBox[1] = true;
				}
			}
				break;
			case WEST:
			{
				EnumFacing otherStair = shouldConnect(this.func_174877_v().func_177976_e());

				if (otherStair != null)
				{
					if (otherStair == EnumFacing.SOUTH)
						drawBox[0] = false;
					else if (otherStair == EnumFacing.NORTH)
						drawBox[2] = false;
				}
				else
				{
					otherStair = shouldConnect(this.func_174877_v().func_177974_f());

					if (otherStair == EnumFacing.SOUTH)
						drawBox[3] = true;
					else if (otherStair == EnumFacing.NORTH)
						drawBox[1] = true;
				}
			}
				break;
			default:
				break;
		}

		return drawBox;
	}

	/**
	 * Index bits pick halves: bit 0 selects the upper x half, bit 1 the upper z half and bit 2 the
	 * upper y half. For example, box 5 (binary 101) gives {0.5, 0.5, 0, 1, 1, 0.5}, laid out as
	 * min x, y, z then max x, y, z.
	 */
	private float[] getBox(int box)
	{
		float[] valX = { 0.0F, 0.5F };
		float[] valY = { 0.0F, 0.5F };
		float[] valZ = { 0.0F, 0.5F };

		if (box % 2 != 0)
		{
			valX[0] = 0.5F;
			valX[1] = 1.0F;
		}

		if (box > 3)
		{
			valY[0] = 0.5F;
			valY[1] = 1.0F;
		}

		if (box % 4 > 1)
		{
			valZ[0] = 0.5F;
			valZ[1] = 1.0F;
		}

		return new float[] { valX[0], valY[0], valZ[0], valX[1], valY[1], valZ[1] };
	}

	@Override
	public float[] getCollisionBoxes()
	{
		boolean[] drawBox = getBoxes();

		List<float[]> boxList = new ArrayList<>();
		for (byte index = 0; index < 8; index++)
			if (drawBox[index]) boxList.add(getBox(index));

		// Six floats per present cube, in index order; a straight arch with six cubes yields 36
		// floats.
		float[] collisionBoxes = new float[6 * boxList.size()];

		byte setIndex = 0;
		for (float[] box : boxList)
			System.arraycopy(box, 0, collisionBoxes, (6 * setIndex++), 6);

		return collisionBoxes;
	}

	/**
	 * Returns the neighbour's facing only if it is an arch tile of the same block type, else null,
	 * so other blocks never alter the shape.
	 */
	private EnumFacing shouldConnect(BlockPos pos)
	{
		TileEntity tile = this.func_145831_w().func_175625_s(pos);

		EnumFacing f = null;

		if (tile instanceof TileEntityTypeFancyArch && this.func_145838_q() == tile.func_145838_q())
			f = ((TileEntityTypeFancyArch) tile).getFacing();

		return f;
	}

	@Override
	public RayTraceResult collisionRayTrace(IBlockState state, Vec3d startVec, Vec3d endVec, RayTraceResult original)
	{
		if (!(this.func_145838_q() instanceof BlockCloudFancy)) return original;

		BlockCloudFancy block = (BlockCloudFancy) this.func_145838_q();

		RayTraceResult[] hits = new RayTraceResult[8];

		// While the flag is set, getBoxBounds reports only the sub-cube at traceBlock, which is
		// stepped through all eight indices; the flag is cleared before returning.
		rayTracing = true;

		for (byte index = 0; index < 8; ++index)
		{
			traceBlock = index;
			hits[index] = block.preformRayTrace(state, this.func_145831_w(), this.func_174877_v(), startVec, endVec);
		}

		// All eight cubes are traced, then hits on cubes absent from the current shape are
		// discarded.
		boolean[] boxes = getBoxes();
		for (byte boxIndex = 0; boxIndex < 8; ++boxIndex)
			if (!boxes[boxIndex]) hits[boxIndex] = null;

		RayTraceResult closest = null;
		double distance = 0.0D;

		// Keeps the hit with the greatest squared distance to endVec, which is the one nearest the
		// ray's start; returns null when no present cube was hit.
		for (RayTraceResult hit : hits)
		{
			if (hit == null) continue;

			double hitDistance = hit.field_72307_f.func_72436_e(endVec);

			if (hitDistance > distance)
			{
				closest = hit;
				distance = hitDistance;
			}
		}

		rayTracing = false;
		return closest;
	}

	@Override
	public void neighborChanged(Block neighbor)
	{
		// Clears the cached variant so a changed corner shape is picked up, then syncs the tile.
		setSavedType(null);
		Function.syncTile(this);
	}

	@Override
	public boolean isSideSolid(EnumFacing side)
	{
		// A face is solid only when all four cubes touching it are present.
		boolean[] boxes = getBoxes();
		switch (side)
		{
			case NORTH:
				return boxes[0] && boxes[1] && boxes[4] && boxes[5];
			case EAST:
				return boxes[1] && boxes[3] && boxes[5] && boxes[7];
			case SOUTH:
				return boxes[2] && boxes[3] && boxes[6] && boxes[7];
			case WEST:
				return boxes[0] && boxes[2] && boxes[4] && boxes[6];
			case UP:
				return boxes[4] && boxes[5] && boxes[6] && boxes[7];
			case DOWN:
				return boxes[0] && boxes[1] && boxes[2] && boxes[3];
			default:
				return false;

		}
	}

	@Override
	public boolean rotateBlock(EnumFacing axis)
	{
		// The axis argument is ignored; each call turns the facing a quarter turn about the
		// vertical axis and always reports success.
		setFacing(getFacing().func_176746_e());
		Function.syncTile(this);

		return true;
	}

	@Override
	public boolean renderSide(EnumFacing side, boolean original)
	{
		// A face is drawn if any of its four listed cubes is missing; otherwise the caller's
		// original decision stands.
		boolean[] boxes = getBoxes();
		switch (side)
		{
			case NORTH:
				return !boxes[0] || !boxes[1] || !boxes[4] || !boxes[5] || original;
			case EAST:
				return !boxes[0] || !boxes[2] || !boxes[4] || !boxes[6] || original;
			case SOUTH:
				return !boxes[2] || !boxes[3] || !boxes[6] || !boxes[7] || original;
			case WEST:
				return !boxes[1] || !boxes[3] || !boxes[5] || !boxes[7] || original;
			case UP:
				return !boxes[4] || !boxes[5] || !boxes[6] || !boxes[7] || original;
			case DOWN:
				return !boxes[0] || !boxes[1] || !boxes[2] || !boxes[3] || original;
			default:
				return original;
		}
	}
}
