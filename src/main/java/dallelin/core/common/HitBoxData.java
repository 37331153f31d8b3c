package dallelin.core.common;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Block shapes from boxes given in sixteenths of a block.
 */
public final class HitBoxData
{
	private HitBoxData()
	{
	}

	/**
	 * One box from two opposite corners, in any order, in sixteenths of a block.
	 */
	public static VoxelShape createShape(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		return Shapes.box(Math.min(x1, x2) / 16D, Math.min(y1, y2) / 16D, Math.min(z1, z2) / 16D, Math.max(x1, x2) / 16D, Math.max(y1, y2) / 16D, Math.max(z1, z2) / 16D);
	}

	/**
	 * The shape for each facing, from boxes { x1, y1, z1, x2, y2, z2 } drawn facing UP: the
	 * block's top turns towards each horizontal facing, and with vertical also towards UP and DOWN.
	 */
	public static Map<Direction, VoxelShape> build(double[][] boxes, boolean vertical)
	{
		Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);
		for (Direction facing : Direction.values())
		{
			if (!vertical && facing.getAxis() == Direction.Axis.Y) continue;
			VoxelShape shape = Shapes.empty();
			for (double[] box : boxes)
			{
				double[] a = turn(box[0], box[1], box[2], facing);
				double[] b = turn(box[3], box[4], box[5], facing);
				shape = Shapes.or(shape, createShape(a[0], a[1], a[2], b[0], b[1], b[2]));
			}
			shapes.put(facing, shape);
		}
		return shapes;
	}

	// Turns a point of the UP-facing shape so its top points along the facing.
	private static double[] turn(double x, double y, double z, Direction facing)
	{
		return switch (facing)
		{
			case UP -> new double[] { x, y, z };
			case DOWN -> new double[] { x, 16D - y, 16D - z };
			case NORTH -> new double[] { x, z, 16D - y };
			case SOUTH -> new double[] { x, 16D - z, y };
			case EAST -> new double[] { y, 16D - x, z };
			case WEST -> new double[] { 16D - y, x, z };
		};
	}
}
