/*
 * Stand-in for the Minecraft host record PoiType: the block states a point of interest is made of,
 * with its ticket count and range. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;

public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange)
{
	public boolean is(BlockState state)
	{
		return this.matchingStates.contains(state);
	}
}
