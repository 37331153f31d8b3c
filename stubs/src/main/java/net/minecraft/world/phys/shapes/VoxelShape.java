/*
 * Stand-in for the Minecraft host class VoxelShape: here a union of boxes in block units. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class VoxelShape
{
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes)
	{
		this.boxes = List.copyOf(boxes);
	}

	public boolean isEmpty()
	{
		return this.boxes.isEmpty();
	}

	public List<AABB> toAabbs()
	{
		return this.boxes;
	}

	/**
	 * The parts of the shape that touch the given face of the block, stretched through the whole
	 * block along that face's axis.
	 */
	public VoxelShape getFaceShape(Direction face)
	{
		List<AABB> faceBoxes = new ArrayList<>();
		for (AABB box : this.boxes)
		{
			boolean positive = face.getStepX() + face.getStepY() + face.getStepZ() > 0;
			switch (face.getAxis())
			{
				case X -> {
					if (positive ? box.maxX >= 1 : box.minX <= 0) faceBoxes.add(new AABB(0, box.minY, box.minZ, 1, box.maxY, box.maxZ));
				}
				case Y -> {
					if (positive ? box.maxY >= 1 : box.minY <= 0) faceBoxes.add(new AABB(box.minX, 0, box.minZ, box.maxX, 1, box.maxZ));
				}
				case Z -> {
					if (positive ? box.maxZ >= 1 : box.minZ <= 0) faceBoxes.add(new AABB(box.minX, box.minY, 0, box.maxX, box.maxY, 1));
				}
			}
		}
		return new VoxelShape(faceBoxes);
	}

	boolean contains(double x, double y, double z)
	{
		for (AABB box : this.boxes) if (box.contains(x, y, z)) return true;
		return false;
	}

	/**
	 * The box around all parts of the shape.
	 */
	public AABB bounds()
	{
		if (this.boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, minZ = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
		for (AABB box : this.boxes)
		{
			minX = Math.min(minX, box.minX);
			minY = Math.min(minY, box.minY);
			minZ = Math.min(minZ, box.minZ);
			maxX = Math.max(maxX, box.maxX);
			maxY = Math.max(maxY, box.maxY);
			maxZ = Math.max(maxZ, box.maxZ);
		}
		return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
	}
}
