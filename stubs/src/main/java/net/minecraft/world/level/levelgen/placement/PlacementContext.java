/*
 * Stand-in for the Minecraft host class PlacementContext: the level and generator a placed
 * feature is placed with. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.placement;

import java.util.Optional;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class PlacementContext
{
	private final WorldGenLevel level;
	private final ChunkGenerator generator;
	private final Optional<PlacedFeature> topFeature;

	public PlacementContext(WorldGenLevel level, ChunkGenerator generator, Optional<PlacedFeature> topFeature)
	{
		this.level = level;
		this.generator = generator;
		this.topFeature = topFeature;
	}

	public WorldGenLevel getLevel()
	{
		return this.level;
	}

	public ChunkGenerator generator()
	{
		return this.generator;
	}

	public Optional<PlacedFeature> topFeature()
	{
		return this.topFeature;
	}
}
