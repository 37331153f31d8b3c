/*
 * Villager behaviour that, when enabled in config, picks a random BlockFlowers block or the mod's
 * grass block near a villager and walks to it. Once there, it either removes the block or trims
 * it. checkExtraStartConditions chooses posPlant, and start points the look and walk targets at
 * it. tick keeps re-issuing the walk until the villager is within reach and then acts, while stop
 * clears both targets and sets a short cooldown. posPlant, taskCooldown and idleTime are instance
 * state carried across these calls.
 */
package dallelin.terraqueous.common.entity.ai;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockFlowers;

public class TaskTrimOvergrowth extends Behavior<Villager>
{
	/**
	 * Resolved once per behaviour instance, compared by identity in both scans, and skipped when
	 * null.
	 */
	private final Block blockGrass = Roster.Blocks.GRASS.get();

	/**
	 * Chosen by checkExtraStartConditions and set to null once the block is removed or is no
	 * longer a BlockFlowers or grass block; after that,
	 * tick only counts idle ticks.
	 */
	private BlockPos posPlant;
	private long taskCooldown;
	private int idleTime;

	public TaskTrimOvergrowth()
	{
		// Runs only for villagers that hold a job site and are not already looking at or walking
		// to something.
		super(ImmutableMap.of(MemoryModuleType.JOB_SITE, MemoryStatus.VALUE_PRESENT, MemoryModuleType.LOOK_TARGET, MemoryStatus.VALUE_ABSENT, MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT));
	}

	@Override
	protected boolean checkExtraStartConditions(ServerLevel world, Villager villager)
	{
		if(!Configs.TWEAKS.VILLAGER.villageGardnerWeeds.get()) return false;
		ResourceKey<Level> dimensionKey = world.dimension();
		BlockPos villagerPosition = villager.blockPosition();
		List<GlobalPos> list = Lists.newArrayList();
		// Scans a 17 by 7 by 17 box around the villager, 2023 positions, and collects every match
		// before choosing one, so each match is equally likely.
		int range = 8;

		for(int x = -range; x <= range; ++x)
		{
			for(int y = -3; y <= 3; ++y)
			{
				for(int z = -range; z <= range; ++z)
				{
					BlockPos pos = villagerPosition.offset(x, y, z);
					Block block = world.getBlockState(pos).getBlock();

					if(block instanceof BlockFlowers || (blockGrass != null && block == blockGrass))
					{
						list.add(GlobalPos.of(dimensionKey, pos));
					}
				}
			}
		}

		if(!list.isEmpty())
		{
			// Only the position is kept; the dimension stored in the GlobalPos is not used
			// afterwards.
			posPlant = list.get(world.random.nextInt(list.size())).pos();
			return true;
		}
		
		return false;
	}

	@Override
	protected void start(ServerLevel world, Villager villager, final long gameTime)
	{
		// Targets are set here only after the 10-tick cooldown from the last stop has passed;
		// otherwise the walking branch of tick sets them.
		if(gameTime > taskCooldown && posPlant != null)
		{
			villager.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(posPlant));
			villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(new BlockPosTracker(posPlant), 0.5F, 1));
		}
	}

	@Override
	protected void stop(ServerLevel world, Villager villager, final long gameTime)
	{
		villager.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
		villager.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
		this.idleTime = 0;
		// Resetting idleTime gives the next run its full idle allowance, and the cooldown delays
		// both start and the trimming in tick by 10 ticks.
		this.taskCooldown = gameTime + 10L;
	}

	@Override
	protected void tick(ServerLevel world, Villager villager, final long gameTime)
	{
		if(posPlant == null)
		{
			++this.idleTime;
		}
		else if(posPlant.closerToCenterThan(villager.position(), 1.73D)) //Math.sqrt(3)
		{
			// Reached only when the villager is closer than 1.73, just under the square root of 3,
			// to the block's centre, roughly one block diagonal.
			if(posPlant != null)
			{
				if(gameTime > taskCooldown)
				{
					villager.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(posPlant));
					BlockState statePlant = world.getBlockState(posPlant);
					Block blockPlant = statePlant.getBlock();
					if(!(blockPlant instanceof BlockFlowers || (blockGrass != null && blockPlant == blockGrass)))
					{
						posPlant = null;
						return;
					}
					// Counts blocks of the same type in a 7 by 5 by 7 box, the target itself
					// included. On the fourth match (the target plus three neighbours), the target
					// is removed and tick returns at once.
					int count = 0;
					int range = 3;

					for(int x = -range; x <= range; ++x)
					{
						for(int y = -2; y <= 2; ++y)
						{
							for(int z = -range; z <= range; ++z)
							{
								BlockPos pos = posPlant.offset(x, y, z);
								if(world.getBlockState(pos).getBlock() == blockPlant)
								{
									if(++count > 3)
									{
										world.removeBlock(posPlant, false);
										posPlant = null;
										return;
									}
								}
							}
						}
					}

					// When the cluster is sparse the target stays; a BlockFlowers block with SIZE
					// above 0 is reset to SIZE 0, and grass is left as is.
					if(blockPlant instanceof BlockFlowers && statePlant.getValue(BlockFlowers.SIZE) > 0)
					{
						world.setBlockAndUpdate(posPlant, statePlant.setValue(BlockFlowers.SIZE, 0));
					}
				}
			}
		}
		else
		{
			// Still out of reach, so the tick counts as idle and the look and walk targets are
			// re-issued toward posPlant.
			++this.idleTime;
			villager.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, new BlockPosTracker(posPlant));
			villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(new BlockPosTracker(posPlant), 0.5F, 1));
		}
	}

	@Override
	protected boolean canStillUse(ServerLevel world, Villager villager, final long gameTime)
	{
		// Ends the run after 200 idle ticks, counted both while walking and after the target was
		// removed.
		return idleTime < 200;
	}
}
