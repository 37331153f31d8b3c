/*
 * Changes the inherited walk-back task so the villager returns to its remembered position only
 * when that position holds Values.blockPlanter with SOIL set to TOOLS. It walks back only after
 * straying further than a random distance, or when it is in another dimension. If the remembered
 * block is anything else, the villager drops that memory through m_35428_ and m_21936_, and
 * gameTime is stored under f_26326_.
 */
package dallelin.terraqueous.common.entity.ai;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromBlockMemory;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockPlanter;

public class TaskStayNearPoint extends SetWalkTargetFromBlockMemory
{
	private final MemoryModuleType<GlobalPos> memoryLocation;
	private final int minDistanceAway;
	private final int maxDistanceAway;

	public TaskStayNearPoint(MemoryModuleType<GlobalPos> memoryLocation, float speed, int minDistanceAway, int maxDistanceAway, int cooldown)
	{
		super(memoryLocation, speed, minDistanceAway, maxDistanceAway, cooldown);
		this.memoryLocation = memoryLocation;
		// Only this copy is doubled; the constructor passes the original value to the super class.
		this.minDistanceAway = minDistanceAway * 2;
		this.maxDistanceAway = maxDistanceAway;
	}

	@Override
	protected void m_6735_(ServerLevel world, Villager villager, long gameTime)
	{
		// AtomicBoolean lets the lambda below set results, because local variables cannot be
		// reassigned inside it.
		AtomicBoolean execute = new AtomicBoolean(true);
		AtomicBoolean hasJobsite = new AtomicBoolean(false);
		Brain<?> brain = villager.m_6274_();

		brain.m_21952_(this.memoryLocation).ifPresent((globalPos) ->
		{
			BlockState state = world.m_8055_(globalPos.m_122646_());
			hasJobsite.set(state.m_60734_() == Values.blockPlanter && state.m_61143_(BlockPlanter.SOIL) == BlockPlanter.SoilType.TOOLS);

			if(hasJobsite.get())
			{
				// Only walk back once the villager strays beyond a random distance from the planter
				int distance = world.f_46441_.nextInt(this.maxDistanceAway - this.minDistanceAway) + this.minDistanceAway;
				execute.set(world.m_46472_() != globalPos.m_122640_() || globalPos.m_122646_().m_123333_(villager.m_142538_()) > distance);
			}
		});

		if(execute.get())
		{
			// When the memory is missing, the lambda never runs, so execute stays true and this
			// branch clears the memory.
			if(!hasJobsite.get())
			{
				villager.m_35428_(this.memoryLocation);
				brain.m_21936_(this.memoryLocation);
				brain.m_21879_(MemoryModuleType.f_26326_, gameTime);
			}
			else
				super.m_6735_(world, villager, gameTime);
		}
	}
}
