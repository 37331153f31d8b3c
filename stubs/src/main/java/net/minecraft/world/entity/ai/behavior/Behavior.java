/*
 * Stand-in for the Minecraft host class Behavior: a task of a mob's brain that runs while its
 * memory conditions hold. It keeps its conditions and whether it is running. It holds only the
 * members the mod calls or overrides.
 */
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E>
{
	protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
	private boolean running;

	public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition)
	{
		this.entryCondition = entryCondition;
	}

	public boolean isRunning()
	{
		return this.running;
	}

	/**
	 * Starts the behaviour when its extra conditions hold; the memory conditions are the brain's
	 * to check.
	 */
	public final boolean tryStart(ServerLevel level, E entity, long gameTime)
	{
		if (this.running || !this.checkExtraStartConditions(level, entity)) return false;
		this.running = true;
		this.start(level, entity, gameTime);
		return true;
	}

	/**
	 * One tick of a running behaviour, which stops it once it can no longer go on.
	 */
	public final void tickOrStop(ServerLevel level, E entity, long gameTime)
	{
		if (!this.running) return;
		if (this.canStillUse(level, entity, gameTime)) this.tick(level, entity, gameTime);
		else this.doStop(level, entity, gameTime);
	}

	public final void doStop(ServerLevel level, E entity, long gameTime)
	{
		this.running = false;
		this.stop(level, entity, gameTime);
	}

	protected boolean checkExtraStartConditions(ServerLevel level, E owner)
	{
		return true;
	}

	protected void start(ServerLevel level, E entity, long gameTime)
	{
	}

	protected void tick(ServerLevel level, E owner, long gameTime)
	{
	}

	protected void stop(ServerLevel level, E entity, long gameTime)
	{
	}

	protected boolean canStillUse(ServerLevel level, E entity, long gameTime)
	{
		return false;
	}
}
