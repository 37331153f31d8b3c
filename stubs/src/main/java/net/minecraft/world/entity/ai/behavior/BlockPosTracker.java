/*
 * Stand-in for the Minecraft host class BlockPosTracker: the centre of a block as a place to look
 * at or walk to. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BlockPosTracker implements PositionTracker
{
	private final BlockPos blockPos;
	private final Vec3 centerPosition;

	public BlockPosTracker(BlockPos pos)
	{
		this.blockPos = pos;
		this.centerPosition = new Vec3(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
	}

	@Override
	public Vec3 currentPosition()
	{
		return this.centerPosition;
	}

	@Override
	public BlockPos currentBlockPosition()
	{
		return this.blockPos;
	}
}
