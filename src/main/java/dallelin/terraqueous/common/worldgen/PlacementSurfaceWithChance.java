/*
 * Turns one placement origin into up to count positions for a feature. Each of the count tries
 * survives only if a random float falls below chance. Each survivor is either the origin itself
 * or, when xz_spread is positive, a point shifted on x and z and set on the highest
 * motion-blocking block there. Settings come from CODEC when read from data or from of() in code,
 * and type() ties the modifier to its registered placement type.
 */
package dallelin.terraqueous.common.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public class PlacementSurfaceWithChance extends PlacementModifier
{
	/**
	 * count falls back to 1 when absent, chance must be above zero and xz_spread zero or more; a
	 * chance of 1 or above keeps every try, since nextFloat stays below 1.
	 */
	@SuppressWarnings("deprecation")
	public static final MapCodec<PlacementSurfaceWithChance> CODEC = RecordCodecBuilder.mapCodec((instance) ->
	{
		return instance.group(
											ExtraCodecs.POSITIVE_INT.fieldOf("count").orElse(1).forGetter((config) -> config.count),
											ExtraCodecs.POSITIVE_FLOAT.fieldOf("chance").forGetter((config) -> config.chance),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("xz_spread").forGetter((config) -> config.spreadXz)
				)
				.apply(instance, PlacementSurfaceWithChance::new);
	});

	private final int count;
	private final float chance;
	private final int spreadXz;

	private PlacementSurfaceWithChance(int count, float chance, int spreadXz)
	{
		this.count = count;
		this.chance = chance;
		this.spreadXz = spreadXz;
	}

	public static PlacementSurfaceWithChance of(int count, float chance, int spreadXz)
	{
		return new PlacementSurfaceWithChance(count, chance, spreadXz);
	}

	@Override
	public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos)
	{
		return IntStream.range(0, this.count).filter(value -> random.nextFloat() < chance).mapToObj(value ->
		{
			if (this.spreadXz > 0)
			{
				// Offsets only go in the positive direction: with spreadXz 4 each axis moves 0 to
				// 3 blocks from the origin.
				int x = pos.getX() + random.nextInt(this.spreadXz);
				int z = pos.getZ() + random.nextInt(this.spreadXz);
				// At least one offset must be non-zero, otherwise the original pos is returned with its
				// own y. With spreadXz 1 both offsets are always 0, so nothing moves.
				if (x != pos.getX() || z != pos.getZ())
				{
					// Height is read at the new column, so the returned y follows the terrain
					// there rather than the origin's y.
					int y = context.getLevel().getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
					return new BlockPos(x, y, z);
				}
			}
			return pos;
		});
	}

	@Override
	public PlacementModifierType<?> type()
	{
		return WorldGenRoster.Placements.SURFACE_WITH_CHANCE.get();
	}
}
