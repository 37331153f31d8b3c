/*
 * Stand-in for the NeoForge event BlockEvent: something happening to a block in a level, with the
 * block's position and state; its nested events are the cases the mod listens to. It holds only
 * the members the mod calls.
 */
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class BlockEvent extends Event
{
	private final LevelAccessor level;
	private final BlockPos pos;
	private final BlockState state;

	public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state)
	{
		this.level = level;
		this.pos = pos;
		this.state = state;
	}

	public LevelAccessor getLevel()
	{
		return this.level;
	}

	public BlockPos getPos()
	{
		return this.pos;
	}

	public BlockState getState()
	{
		return this.state;
	}

	/**
	 * Posted before a player breaks a block; cancelling it keeps the block.
	 */
	public static class BreakEvent extends BlockEvent implements ICancellableEvent
	{
		private final Player player;

		public BreakEvent(Level level, BlockPos pos, BlockState state, Player player)
		{
			super(level, pos, state);
			this.player = player;
		}

		public Player getPlayer()
		{
			return this.player;
		}
	}

	/**
	 * Posted when an entity falls on farmland and would trample it; cancelling it keeps the
	 * farmland.
	 */
	public static class FarmlandTrampleEvent extends BlockEvent implements ICancellableEvent
	{
		private final Entity entity;
		private final float fallDistance;

		public FarmlandTrampleEvent(Level level, BlockPos pos, BlockState state, float fallDistance, Entity entity)
		{
			super(level, pos, state);
			this.entity = entity;
			this.fallDistance = fallDistance;
		}

		public Entity getEntity()
		{
			return this.entity;
		}

		public float getFallDistance()
		{
			return this.fallDistance;
		}
	}
}
