package dallelin.core.common;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The block a ray hit: its position, the face the ray entered through and the exact point hit.
 */
public class BlockInfo
{
	public final BlockPos pos;
	public final Direction face;
	public final Vec3 vec;

	public BlockInfo(BlockPos pos, Direction face, Vec3 vec)
	{
		this.pos = pos;
		this.face = face;
		this.vec = vec;
	}

	public BlockInfo(BlockHitResult result)
	{
		this(result.getBlockPos(), result.getDirection(), result.getLocation());
	}
}
