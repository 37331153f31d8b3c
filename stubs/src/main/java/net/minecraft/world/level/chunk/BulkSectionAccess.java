/*
 * Stand-in for the Minecraft host class BulkSectionAccess: hands out the sections of a level by
 * position, keeping one per section. It holds only the members the mod calls.
 */
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.LevelAccessor;

public class BulkSectionAccess implements AutoCloseable
{
	private final LevelAccessor level;
	private final Map<Long, LevelChunkSection> sections = new HashMap<>();

	public BulkSectionAccess(LevelAccessor level)
	{
		this.level = level;
	}

	/**
	 * Null outside the level's build height, as the host gives for a section it cannot reach.
	 */
	public LevelChunkSection getSection(BlockPos pos)
	{
		if (pos.getY() < this.level.getMinBuildHeight() || pos.getY() >= this.level.getMaxBuildHeight()) return null;
		int sx = SectionPos.blockToSectionCoord(pos.getX());
		int sy = SectionPos.blockToSectionCoord(pos.getY());
		int sz = SectionPos.blockToSectionCoord(pos.getZ());
		long key = ((long) sx & 0x3FFFFFL) << 42 | ((long) sz & 0x3FFFFFL) << 20 | ((long) sy & 0xFFFFFL);
		return this.sections.computeIfAbsent(key, k -> new LevelChunkSection(this.level, SectionPos.sectionToBlockCoord(sx), SectionPos.sectionToBlockCoord(sy), SectionPos.sectionToBlockCoord(sz)));
	}

	@Override
	public void close()
	{
		this.sections.clear();
	}
}
