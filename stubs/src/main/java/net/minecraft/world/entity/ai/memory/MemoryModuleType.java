/*
 * Stand-in for the Minecraft host class MemoryModuleType: a kind of thing a mob's brain remembers.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

public class MemoryModuleType<U>
{
	public static final MemoryModuleType<GlobalPos> JOB_SITE = new MemoryModuleType<>("job_site");
	public static final MemoryModuleType<PositionTracker> LOOK_TARGET = new MemoryModuleType<>("look_target");
	public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>("walk_target");

	private final String name;

	public MemoryModuleType(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
