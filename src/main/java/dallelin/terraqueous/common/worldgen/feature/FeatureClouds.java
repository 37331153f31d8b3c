/*
 * Places clusters of cloud blocks during world generation. The first place call builds a shared
 * weighted list of the enabled cloud types plus a none entry. Each call then draws one entry and
 * rolls a block count from that type's min/max range. The count is split into passes of roughly 64
 * blocks. Each pass computes a line segment and a bounding box around the origin and hands them to
 * a private OreFeature subclass, with a rule test that accepts every block state.
 */
package dallelin.terraqueous.common.worldgen.feature;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandom;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.common.block.BlockCloud;
import dallelin.terraqueous.common.worldgen.ConfigurationClouds;
import dallelin.terraqueous.common.worldgen.WorldGenerator;

public class FeatureClouds extends Feature<ConfigurationClouds>
{
	public FeatureClouds()
	{
		super(ConfigurationClouds.CODEC);
	}

	/**
	 * Shared by every instance and filled once, by the first place call; weights from that call's
	 * config stay in effect afterwards, and an empty list (all types disabled) is simply rebuilt,
	 * still empty, on each call.
	 */
	private static final List<CloudEntry> CLOUD_ENTRIES = new ArrayList<>();

	private void buildWeightedList(ConfigurationClouds config)
	{
		int counter = 0; // If all clouds are disabled, then we don't want to spawn "none" either

		if (Configs.GENERATOR.CLOUDS.generate_Light.get())
		{
			CLOUD_ENTRIES.add(new CloudEntry(CloudAPI.CloudType.LIGHT, config.weightLight()));
			counter++;
		}

		if (Configs.GENERATOR.CLOUDS.generate_Dense.get())
		{
			CLOUD_ENTRIES.add(new CloudEntry(CloudAPI.CloudType.DENSE, config.weightDense()));
			counter++;
		}

		if (Configs.GENERATOR.CLOUDS.generate_Storm.get())
		{
			CLOUD_ENTRIES.add(new CloudEntry(CloudAPI.CloudType.STORM, config.weightStorm()));
			counter++;
		}

		// CloudEntry raises weights to at least 1, so with weightNone 0 and only Light enabled at
		// weight 9, one draw in ten still places nothing.
		if (counter > 0) CLOUD_ENTRIES.add(new CloudEntry(null, config.weightNone()));
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean place(FeaturePlaceContext<ConfigurationClouds> context)
	{
		final ConfigurationClouds config = context.config();

		final WorldGenLevel world = context.level();

		final BlockPos position = context.origin();

		final RandomSource random = context.random();

		synchronized (CLOUD_ENTRIES)
		{
			if (CLOUD_ENTRIES.isEmpty()) buildWeightedList(config);
		}

		if (!CLOUD_ENTRIES.isEmpty() && WorldGenerator.canGenerate(world, position, Configs.GENERATOR.DIM_BLACKLIST.clouds.get()))
		{
			// Select which type (or null/none) of cloud we will try to place
			CloudEntry cloudEntry = WeightedRandom.getRandomItem(random, CLOUD_ENTRIES).orElse(null);

			if (cloudEntry == null) return false;

			CloudAPI.CloudType cloudType = cloudEntry.cloudType;

			// A null type means the none entry was drawn.
			if (cloudType == null) return false;

			Block block = null;
			int numberOfBlocks = 0;

			// Get the block and get the number of blocks to place
			switch (cloudType)
			{
				case LIGHT:
					block = Roster.Blocks.LIGHT_CLOUD.get();
					numberOfBlocks = getCount(random, config.lightMin(), config.lightMax());
					break;
				case DENSE:
					block = Roster.Blocks.DENSE_CLOUD.get();
					numberOfBlocks = getCount(random, config.denseMin(), config.denseMax());
					break;
				case STORM:
					block = Roster.Blocks.STORM_CLOUD.get();
					numberOfBlocks = getCount(random, config.stormMin(), config.stormMax());
					break;
				default:
			}

			// The instanceof test also rejects the null block left by the default branch and keeps
			// the KICKABLE setValue to cloud blocks; a count of 0 (min and max both 0) places
			// nothing.
			if (numberOfBlocks > 0 && block instanceof BlockCloud)
			{
				// 200 blocks gives 3 passes of SIZE 66 (198 in total; the remainder is dropped),
				// while 50 blocks gives 1 pass of 50.
				final int PASSES = Math.max(1, numberOfBlocks / 64);
				final int SIZE = numberOfBlocks / PASSES;
				final OreConfiguration oreFeatureConfig = new OreConfiguration(new AirTest(), block.defaultBlockState().setValue(CloudAPI.KICKABLE, true), SIZE);
				boolean result = false;

				for (int pass = 0; pass < PASSES; pass++)
				{
					// A random angle in [0, π) orients a horizontal segment of length SIZE/4
					// through the origin; y1 falls between origin.y-6 and origin.y, and y2 is one
					// higher.
					float rndPi = random.nextFloat() * (float)Math.PI;
					float eighth = (float)SIZE / 8.0F;
					int extra = Mth.ceil(((float)SIZE / 16.0F * 2.0F + 1.0F) / 2.0F);
					double x1 = (double)position.getX() + Math.sin(rndPi) * (double)eighth;
					double x2 = (double)position.getX() - Math.sin(rndPi) * (double)eighth;
					double z1 = (double)position.getZ() + Math.cos(rndPi) * (double)eighth;
					double z2 = (double)position.getZ() - Math.cos(rndPi) * (double)eighth;
					double y1 = (double)(position.getY() - 6 + random.nextInt(7));
					double y2 = y1 + 1.0D;
					// For SIZE 64: eighth is 8 and extra is ceil(4.5) = 5, so pX = x-13, pZ =
					// z-13, xSize = 26, pY = y-7 and ySize = 14.
					int pX = position.getX() - Mth.ceil(eighth) - extra;
					int pY = position.getY() - 2 - extra;
					int pZ = position.getZ() - Mth.ceil(eighth) - extra;
					int xSize = 2 * (Mth.ceil(eighth) + extra);
					int ySize = 2 * (2 + extra);

					// sX and sZ are not passed on, so doPlace runs (xSize+1)² times per pass with
					// the same arguments; result turns true once any run reports a placement.
					for (int sX = pX; sX <= pX + xSize; sX++)
					{
						for (int sZ = pZ; sZ <= pZ + xSize; sZ++)
						{
							if (REDIRECT.doPlace(world, random, oreFeatureConfig, x1, x2, z1, z2, y1, y2, pX, pY, pZ, xSize, ySize)) result = true;
						}
					}
				}

				return result;
			}
		}

		return false;
	}

	/**
	 * Gives a uniform count in [min, max] inclusive, swapping reversed bounds first: min 5 and max
	 * 3 become 3 and 5, and nextInt(3) yields 0 to 2, so the result is 3 to 5.
	 */
	private int getCount(RandomSource random, int min, int max)
	{
		if (min > max)
		{
			int temp = min;
			min = max;
			max = temp;
		}

		return min + random.nextInt(1 + max - min);
	}

	private static final FeatureRedirect REDIRECT = new FeatureRedirect();

	/**
	 * Lets place reach OreFeature's protected doPlace with its own segment and box instead of
	 * running OreFeature.place.
	 */
	private static class FeatureRedirect extends OreFeature
	{
		public FeatureRedirect()
		{
			super(OreConfiguration.CODEC);
		}

		@Override
		protected boolean doPlace(WorldGenLevel levelAccessor, RandomSource randomSource, OreConfiguration oreConfiguration, double x1, double x2, double z1, double z2, double y1, double y2, int pX, int pY, int pZ, int xSize, int ySize)
		{
			return super.doPlace(levelAccessor, randomSource, oreConfiguration, x1, x2, z1, z2, y1, y2, pX, pY, pZ, xSize, ySize);
		}
	}

	// This is a simple entry to use with weighted list that will contain both a cloud type and a weight
	public static class CloudEntry extends WeightedEntry.IntrusiveBase
	{
		public final CloudAPI.CloudType cloudType;

		/**
		 * Weights below 1 become 1, so even an entry configured at 0 can still be drawn.
		 */
		public CloudEntry(CloudAPI.CloudType cloudType, int weight)
		{
			super(Math.max(1, weight));
			this.cloudType = cloudType;
		}
	}

	/**
	 * Registered when the class initialises; getType returns it so the test serialises through
	 * CODEC.
	 */
	private static final RuleTestType<AirTest> AIR_TEST_TYPE = RuleTestType.register(Terraqueous.IDSTRING.apply("air_check"), AirTest.CODEC);

	public static class AirTest extends RuleTest
	{
		public static final MapCodec<AirTest> CODEC = MapCodec.unit(() -> AirTest.INSTANCE);

		public static final AirTest INSTANCE = new AirTest();

		private AirTest()
		{
		}

		/**
		 * Matches every state and ignores the random source.
		 */
		@Override
		public boolean test(BlockState state, RandomSource random)
		{
			return true;
		}

		@Override
		protected RuleTestType<?> getType()
		{
			return AIR_TEST_TYPE;
		}
	}
}
