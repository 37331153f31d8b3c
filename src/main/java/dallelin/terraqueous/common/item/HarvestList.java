/*
 * Holds a list of block positions tagged with the tool id, block position and face they belong to,
 * so a cached result can be looked up again.
 */
package dallelin.terraqueous.common.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record HarvestList(String toolId, BlockPos pos, Direction side, List<BlockPos> results)
{
	/**
	 * Each null argument acts as a wildcard, so matches(null, null, null) is always true.
	 */
	public boolean matches(String toolId, BlockPos pos, Direction side)
	{
		return ((toolId == null || toolId.equals(this.toolId))
				&& (pos == null || pos.equals(this.pos))
				&& (side == null || side.equals(this.side)));
	}

	public Optional<List<BlockPos>> getIfMatch(String toolId, BlockPos pos, Direction side)
	{
		return (matches(toolId, pos, side) ? Optional.of(results) : Optional.empty());
	}
}
