/*
 * Stand-in for the Minecraft host class LevelLightEngine: the light of a level. It keeps the
 * positions asked to be checked again and holds only the members the mod calls.
 */
package net.minecraft.world.level.lighting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class LevelLightEngine
{
	private final List<BlockPos> checked = new ArrayList<>();

	public void checkBlock(BlockPos pos)
	{
		this.checked.add(pos);
	}

	/**
	 * Stand-in only: the positions checked, in order.
	 */
	public List<BlockPos> getCheckedBlocks()
	{
		return this.checked;
	}
}
