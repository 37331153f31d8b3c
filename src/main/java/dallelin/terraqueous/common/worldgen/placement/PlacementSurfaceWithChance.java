/*
 * Supplies a world-gen placement modifier that turns one origin into up to count positions. Each
 * attempt is kept at random with probability chance. When offset is set, it is moved to a random
 * column in the 16×16 area from the origin and placed at that column's heightmap height. The three
 * settings come from CODEC or from of().
 */
package dallelin.terraqueous.common.worldgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_6797;
import net.minecraft.class_6798;

import dallelin.terraqueous.common.worldgen.WorldGenRegistry;

public class PlacementSurfaceWithChance extends class_6797
{
	/**
	 * All three fields are required, and they are decoded through the private constructor.
	 */
	public static final Codec<PlacementSurfaceWithChance> CODEC = RecordCodecBuilder.create((instance) -> instance.group(Codec.INT.fieldOf("count").forGetter((surfaceWithChance) -> surfaceWithChance.count), Codec.DOUBLE.fieldOf("chance").forGetter((surfaceWithChance) -> surfaceWithChance.chance), Codec.BOOL.fieldOf("offset").forGetter((surfaceWithChance) -> surfaceWithChance.offset)).apply(instance, PlacementSurfaceWithChance::new));
	private final int count;
	private final double chance;
	private final boolean offset;

	private PlacementSurfaceWithChance(int count, double chance, boolean offset)
	{
		this.count = count;
		this.chance = chance;
		this.offset = offset;
	}

	public static PlacementSurfaceWithChance of(int count, double chance, boolean offset)
	{
		return new PlacementSurfaceWithChance(count, chance, offset);
	}

	@Override
	public Stream<class_2338> method_14452(class_5444 placementContext, class_5819 random, class_2338 pos)
	{
		// Each of count attempts is kept on its own; for example, count 4 with chance 0.25 keeps
		// one on average. A chance of 0 or less keeps none, and a count of 0 or less yields
		// nothing.
		return IntStream.range(0, this.count).filter((value) ->
		{
			return random.method_43057() < this.chance;
		}).mapToObj((value) ->
		{
			if (this.offset)
			{
				int blockPosX = random.method_43048(16) + pos.method_10263();
				int blockPosZ = random.method_43048(16) + pos.method_10260();
				// The height is read from heightmap field_13197 at the chosen column.
				int blockPosY = placementContext.method_34383().method_8624(class_2902.class_2903.field_13197, blockPosX, blockPosZ);
				return new class_2338(blockPosX, blockPosY, blockPosZ);
			}
			else
			{
				// Without offset, every kept attempt returns the same origin, so pos can repeat.
				return pos;
			}
		});
	}

	@Override
	public class_6798<?> method_39615()
	{
		// Links this modifier to its registered placement type.
		return WorldGenRegistry.PLACEMENT_SURFACE_WITH_CHANCE;
	}
}
