/*
 * Declares one operation for registering a block's fire encouragement and flammability on whatever
 * object implements it.
 */
package dallelin.terraqueous.common.misc;

import net.minecraft.world.level.block.Block;

public interface TerraMakeFlammable
{
	/**
	 * See {@link net.minecraft.world.level.block.FireBlock#setFlammable(Block, int, int)}
	 */
	void makeFlammable(Block block, int encouragement, int flammability);
}
