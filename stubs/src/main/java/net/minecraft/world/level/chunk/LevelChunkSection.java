/*
 * Stand-in for the Minecraft host class LevelChunkSection: one 16x16x16 section of a level,
 * addressed by section-relative coordinates. Here it reads and writes the level's own block map.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection
{
	private final LevelAccessor level;
	private final int originX;
	private final int originY;
	private final int originZ;

	public LevelChunkSection(LevelAccessor level, int originX, int originY, int originZ)
	{
		this.level = level;
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
	}

	public BlockState getBlockState(int x, int y, int z)
	{
		return this.level.getBlockState(new BlockPos(this.originX + x, this.originY + y, this.originZ + z));
	}

	/**
	 * Writes without neighbour updates and gives back the state that was there.
	 */
	public BlockState setBlockState(int x, int y, int z, BlockState state, boolean useLocks)
	{
		BlockPos pos = new BlockPos(this.originX + x, this.originY + y, this.originZ + z);
		BlockState old = this.level.getBlockState(pos);
		this.level.setBlock(pos, state, 0);
		return old;
	}
}
