/*
 * Stand-in for the Minecraft host class Shapes: builds and compares shapes. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class Shapes
{
	private static final VoxelShape EMPTY = new VoxelShape(List.of());
	private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

	public static VoxelShape empty()
	{
		return EMPTY;
	}

	public static VoxelShape block()
	{
		return BLOCK;
	}

	public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		return new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
	}

	public static VoxelShape or(VoxelShape first, VoxelShape second)
	{
		List<AABB> boxes = new ArrayList<>(first.toAabbs());
		boxes.addAll(second.toAabbs());
		return new VoxelShape(boxes);
	}

	/**
	 * Whether some point lies where the operation holds, tested in each cell between the boxes'
	 * edges.
	 */
	public static boolean joinIsNotEmpty(VoxelShape first, VoxelShape second, BooleanOp op)
	{
		TreeSet<Double> xs = new TreeSet<>();
		TreeSet<Double> ys = new TreeSet<>();
		TreeSet<Double> zs = new TreeSet<>();
		for (VoxelShape shape : List.of(first, second))
		{
			for (AABB box : shape.toAabbs())
			{
				xs.add(box.minX);
				xs.add(box.maxX);
				ys.add(box.minY);
				ys.add(box.maxY);
				zs.add(box.minZ);
				zs.add(box.maxZ);
			}
		}
		Double[] x = xs.toArray(new Double[0]);
		Double[] y = ys.toArray(new Double[0]);
		Double[] z = zs.toArray(new Double[0]);
		for (int i = 0; i + 1 < x.length; i++)
			for (int j = 0; j + 1 < y.length; j++)
				for (int k = 0; k + 1 < z.length; k++)
				{
					double cx = (x[i] + x[i + 1]) / 2;
					double cy = (y[j] + y[j + 1]) / 2;
					double cz = (z[k] + z[k + 1]) / 2;
					if (op.apply(first.contains(cx, cy, cz), second.contains(cx, cy, cz))) return true;
				}
		return false;
	}

	/**
	 * Whether the shape covers the whole of the given face of the block.
	 */
	public static boolean isFullFace(VoxelShape shape, Direction face)
	{
		return !joinIsNotEmpty(block(), shape.getFaceShape(face), BooleanOp.ONLY_FIRST);
	}

	public static VoxelShape or(VoxelShape first, VoxelShape... others)
	{
		VoxelShape shape = first;
		for (VoxelShape other : others) shape = or(shape, other);
		return shape;
	}
}
