/*
 * Stand-in for the Minecraft host class OreFeature: writes a blob of spheres strung along a
 * segment, replacing the blocks its targets accept. It holds only the members the mod calls or
 * overrides.
 */
package net.minecraft.world.level.levelgen.feature;

import java.util.BitSet;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature extends Feature<OreConfiguration>
{
	public OreFeature(Codec<OreConfiguration> codec)
	{
		super(codec);
	}

	/**
	 * Unlike Minecraft's OreFeature, which calls doPlace only when some column of the box has the
	 * bottom of the box at or below the ocean-floor worldgen heightmap and otherwise returns
	 * false, this stub always calls doPlace.
	 */
	@Override
	public boolean place(FeaturePlaceContext<OreConfiguration> context)
	{
		RandomSource random = context.random();
		BlockPos origin = context.origin();
		OreConfiguration config = context.config();
		float angle = random.nextFloat() * (float) Math.PI;
		float eighth = (float) config.size / 8.0F;
		int extra = (int) Math.ceil(((float) config.size / 16.0F * 2.0F + 1.0F) / 2.0F);
		double x1 = origin.getX() + Math.sin(angle) * eighth;
		double x2 = origin.getX() - Math.sin(angle) * eighth;
		double z1 = origin.getZ() + Math.cos(angle) * eighth;
		double z2 = origin.getZ() - Math.cos(angle) * eighth;
		double y1 = origin.getY() + random.nextInt(3) - 2;
		double y2 = origin.getY() + random.nextInt(3) - 2;
		int x = origin.getX() - (int) Math.ceil(eighth) - extra;
		int y = origin.getY() - 2 - extra;
		int z = origin.getZ() - (int) Math.ceil(eighth) - extra;
		int width = 2 * ((int) Math.ceil(eighth) + extra);
		int height = 2 * (2 + extra);
		return this.doPlace(context.level(), random, config, x1, x2, z1, z2, y1, y2, x, y, z, width, height);
	}

	/**
	 * Each of the size spheres sits at its share of the segment; every block inside one, within
	 * the box and the level height, is written once when a target accepts it.
	 */
	protected boolean doPlace(WorldGenLevel level, RandomSource random, OreConfiguration config, double minX, double maxX, double minZ, double maxZ, double minY, double maxY, int x, int y, int z, int width, int height)
	{
		int placed = 0;
		BitSet visited = new BitSet(width * height * width);
		int size = config.size;

		for (int k = 0; k < size; ++k)
		{
			float f = (float) k / (float) size;
			double cx = minX + (maxX - minX) * f;
			double cy = minY + (maxY - minY) * f;
			double cz = minZ + (maxZ - minZ) * f;
			double scale = random.nextDouble() * size / 16.0D;
			double radius = ((Math.sin(Math.PI * f) + 1.0D) * scale + 1.0D) / 2.0D;

			int fromX = Math.max((int) Math.floor(cx - radius), x);
			int fromY = Math.max((int) Math.floor(cy - radius), y);
			int fromZ = Math.max((int) Math.floor(cz - radius), z);
			int toX = Math.max((int) Math.floor(cx + radius), fromX);
			int toY = Math.max((int) Math.floor(cy + radius), fromY);
			int toZ = Math.max((int) Math.floor(cz + radius), fromZ);

			for (int bx = fromX; bx <= toX; ++bx)
			{
				double dx = (bx + 0.5D - cx) / radius;
				if (dx * dx >= 1.0D) continue;
				for (int by = fromY; by <= toY; ++by)
				{
					double dy = (by + 0.5D - cy) / radius;
					if (dx * dx + dy * dy >= 1.0D || by < level.getMinBuildHeight() || by >= level.getMaxBuildHeight()) continue;
					for (int bz = fromZ; bz <= toZ; ++bz)
					{
						double dz = (bz + 0.5D - cz) / radius;
						if (dx * dx + dy * dy + dz * dz >= 1.0D) continue;
						int index = bx - x + (by - y) * width + (bz - z) * width * height;
						if (index < 0 || visited.get(index)) continue;
						visited.set(index);
						BlockPos pos = new BlockPos(bx, by, bz);
						BlockState current = level.getBlockState(pos);
						for (OreConfiguration.TargetBlockState target : config.targetStates)
						{
							// Minecraft also skips a block that touches air, with chance
							// discardChanceOnAirExposure, before writing it; this stub ignores
							// that setting and writes every block a target accepts.
							if (target.target.test(current, random))
							{
								level.setBlock(pos, target.state, 2);
								++placed;
								break;
							}
						}
					}
				}
			}
		}

		return placed > 0;
	}
}
