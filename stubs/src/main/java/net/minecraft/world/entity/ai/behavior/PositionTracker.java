/*
 * Stand-in for the Minecraft host interface PositionTracker: a place a mob looks at or walks to.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public interface PositionTracker
{
	Vec3 currentPosition();

	BlockPos currentBlockPosition();
}
