package dallelin.terraqueous.common.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

/**
 * Gives at most one position per chunk, kept with probability chance, at a random x and z of the
 * chunk and at cloud height. Cloud height is the fixed height when fixedHeight is set, otherwise
 * heightScale of the dimension's logical height.
 */
public class PlacementClouds extends PlacementModifier
{
	public static final MapCodec<PlacementClouds> CODEC = RecordCodecBuilder.mapCodec((instance) ->
	{
		return instance.group(
											Codec.DOUBLE.fieldOf("height_scale").orElse(0.75D).forGetter((config) -> config.heightScale),
											ExtraCodecs.NON_NEGATIVE_INT.fieldOf("height").orElse(192).forGetter((config) -> config.height),
											Codec.BOOL.fieldOf("fixed_height").orElse(false).forGetter((config) -> config.fixedHeight),
											ExtraCodecs.POSITIVE_FLOAT.fieldOf("chance").forGetter((config) -> config.chance)
				)
				.apply(instance, PlacementClouds::new);
	});

	private final double heightScale;
	private final int height;
	private final boolean fixedHeight;
	private final float chance;

	private PlacementClouds(double heightScale, int height, boolean fixedHeight, float chance)
	{
		this.heightScale = heightScale;
		this.height = height;
		this.fixedHeight = fixedHeight;
		this.chance = chance;
	}

	public static PlacementClouds of(double heightScale, int height, boolean fixedHeight, float chance)
	{
		return new PlacementClouds(heightScale, height, fixedHeight, chance);
	}

	@Override
	public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos)
	{
		if (random.nextFloat() >= this.chance) return Stream.empty();

		final WorldGenLevel world = context.getLevel();
		// As the old generator did with the world height: a logical height of 256 gives 192.
		final int y = this.fixedHeight ? this.height : (int) (WorldGenerator.getMaxWorldHeight(world) * this.heightScale);

		return Stream.of(new BlockPos(pos.getX() + random.nextInt(16), y, pos.getZ() + random.nextInt(16)));
	}

	@Override
	public PlacementModifierType<?> type()
	{
		return WorldGenRoster.Placements.CLOUDS.get();
	}
}
