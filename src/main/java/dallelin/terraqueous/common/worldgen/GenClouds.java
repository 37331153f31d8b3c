/*
 * Adds rare cloud blobs high in the sky, one roll per chunk. generate fires the custom decorate
 * event, picks the size, position and one of three cloud variants from a single roll, and passes
 * them to generateCloud. generateCloud sweeps a chain of growing and shrinking ellipsoids along a
 * short tilted line, filling only air within a ragged distance of the start. Each block is written
 * straight into the chunk's section arrays, with the array reference cached per chunk position.
 */
package dallelin.terraqueous.common.worldgen;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.storage.ExtendedBlockStorage;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.TerrainGen;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import dallelin.core.common.Function;
import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Values;

public class GenClouds extends GenBase
{
	public GenClouds()
	{
		super();
		this.mustHaveSky = true;
		// Without the offset, pos is the chunk corner. The start point below is then 4 to 8 blocks
		// in, and generateCloud adds 8 more.
		this.noOffset = true;
	}

	@Override
	public void generate(Random random, World world, BlockPos pos, ChunkPos chunkPos)
	{
		if (Values.blockClouds != null && Configuration.GENERATOR.generateClouds)
		{
			if (!TerrainGen.decorate(world, random, pos, DecorateBiomeEvent.Decorate.EventType.CUSTOM)) return;

			Configuration.Menu_Generator.SubMenu_Clouds config = Configuration.GENERATOR.CLOUDS;

			// Normal clouds use 24 to 40 steps, and storm clouds use 32 to 48.
			int randSize = 24 + random.nextInt(17);
			int stormSize = 32 + random.nextInt(17);

			int randPosX = pos.func_177958_n() + 4 + random.nextInt(5);
			// Without an override, the height is three quarters of the world height, minus 0 to 6.
			// For a height of 256 that gives 186 to 192.
			int randPosY = config.cloudHeightOverride > 0 ? config.cloudHeightOverride : (int) (world.func_72940_L() * 0.75F) - 6 + random.nextInt(7);
			int randPosZ = pos.func_177952_p() + 4 + random.nextInt(5);

			// There are 301 possible rolls. Light clouds take 4 of them, dense clouds take 4 and
			// storm clouds take 1, and a type counts only if it is enabled. Each type uses its own
			// metadata state: 8, 9 or 10.
			int randCloud = random.nextInt(301); // This value used for both the variant and if something generates
			IBlockState state = null;

			if (config.generateCloud_Light && randCloud >= 0 && randCloud <= 3) state = Values.blockClouds.func_176203_a(8);
			else if (config.generateCloud_Dense && randCloud >= 150 && randCloud <= 153) state = Values.blockClouds.func_176203_a(9);
			else if (config.generateCloud_Storm && randCloud == 300) state = Values.blockClouds.func_176203_a(10);

			if (state != null) generateCloud(random, state, randCloud == 300 ? stormSize : randSize, world, randPosX, randPosY, randPosZ);
		}
	}

	private void generateCloud(Random random, IBlockState state, int numberOfBlocks, World world, int x, int y, int z)
	{
		// The angle range is π-1, π or π+1. The horizontal direction of the line is drawn from it,
		// and it also shapes the swelling curve.
		float pi = 3.1415927F + (random.nextInt(3) - 1);
		float ranPi = random.nextFloat() * pi;

		// The line's ends sit on either side of the shifted start, numberOfBlocks/8 away along the
		// angle. Each end's height is moved down by 0 to 2.
		double sX1 = x + 8 + MathHelper.func_76126_a(ranPi) * numberOfBlocks / 8.0F;
		double sX2 = x + 8 - MathHelper.func_76126_a(ranPi) * numberOfBlocks / 8.0F;
		double sZ1 = z + 8 + MathHelper.func_76134_b(ranPi) * numberOfBlocks / 8.0F;
		double sZ2 = z + 8 - MathHelper.func_76134_b(ranPi) * numberOfBlocks / 8.0F;
		double sY1 = y + random.nextInt(3) - 2;
		double sY2 = y + random.nextInt(3) - 2;

		for (int placeBlock = 0; placeBlock <= numberOfBlocks; ++placeBlock)
		{
			double centerX = sX1 + (sX2 - sX1) * placeBlock / numberOfBlocks;
			double centerY = sY1 + (sY2 - sY1) * placeBlock / numberOfBlocks;
			double centerZ = sZ1 + (sZ2 - sZ1) * placeBlock / numberOfBlocks;
			// The swell peaks near the middle of the line. With 32 steps, the scale is up to 2, so
			// the width reaches about 5 at most.
			double randomScale = (random.nextDouble() * numberOfBlocks) / 16.0D;
			double radiusX = (MathHelper.func_76126_a(placeBlock * pi / numberOfBlocks) + 1.0F) * randomScale + 1.0D;
			double radiusY = (MathHelper.func_76126_a(placeBlock * pi / numberOfBlocks) + 1.0F) * randomScale + 1.0D;

			int minX = MathHelper.func_76128_c(centerX - radiusX / 2.0D);
			int minY = MathHelper.func_76128_c(centerY - radiusY / 2.0D);
			// z uses the x radius as well, so each blob is round when seen from above.
			int minZ = MathHelper.func_76128_c(centerZ - radiusX / 2.0D);
			int maxX = MathHelper.func_76128_c(centerX + radiusX / 2.0D);
			int maxY = MathHelper.func_76128_c(centerY + radiusY / 2.0D);
			int maxZ = MathHelper.func_76128_c(centerZ + radiusX / 2.0D);

			for (int posX = minX; posX <= maxX; ++posX)
			{
				double normX = (posX + 0.5D - centerX) / (radiusX / 2.0D);

				if (normX * normX < 1.0D)
				{
					for (int posY = minY; posY <= maxY; ++posY)
					{
						double normY = (posY + 0.5D - centerY) / (radiusY / 2.0D);

						if (normX * normX + normY * normY < 1.0D)
						{
							for (int posZ = minZ; posZ <= maxZ; ++posZ)
							{
								double normZ = (posZ + 0.5D - centerZ) / (radiusX / 2.0D);

								BlockPos pos = new BlockPos(posX, posY, posZ);

								if (normX * normX + normY * normY + normZ * normZ < 1.0D && world.func_175623_d(pos))
								{
									// The Manhattan cutoff is redrawn for each block, between 16
									// and 24, which gives the cloud a ragged outer edge.
									if (Math.abs(posX - x) + Math.abs(posY - y) + Math.abs(posZ - z) < 16 + random.nextInt(9)) setBlock(world, pos, state);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Entries expire 10 minutes after they were last read or written.
	 */
	private static Cache<ChunkPos, ExtendedBlockStorage[]> cacheEBStorage = CacheBuilder.newBuilder().expireAfterAccess(10, TimeUnit.MINUTES).build();

	private void setBlock(World world, BlockPos pos, IBlockState state)
	{
		// Writes straight into the chunk's storage arrays, obtained via reflection,
		// falling back to a regular block placement if they cannot be accessed.

		Chunk chunk = world.func_175726_f(pos);
		ChunkPos chunkPos = new ChunkPos(pos);

		ExtendedBlockStorage[] storageArrays = null;

		try
		{
			storageArrays = cacheEBStorage.getIfPresent(chunkPos);

			// The array is fetched again when the cached one is not the chunk's current array,
			// which happens when a chunk at the same position has been reloaded.
			if (storageArrays == null || storageArrays != chunk.func_76587_i())
			{
				// If reflection fails, the exception is swallowed and the array stays null, so the
				// ordinary placement path below is used.
				storageArrays = ObfuscationReflectionHelper.getPrivateValue(Chunk.class, chunk, "storageArrays", "field_76652_q", "f");
				cacheEBStorage.put(chunkPos, storageArrays);
			}
		}
		catch (Exception e)
		{}

		if (storageArrays != null)
		{
			int posX = pos.func_177958_n() & 15;
			int posY = pos.func_177956_o();
			int posZ = pos.func_177952_p() & 15;

			// Sections are 16 tall. y 190 falls in section 11, and if that section is the shared
			// empty marker, a new section based at 176 is created.
			ExtendedBlockStorage storage = storageArrays[posY >> 4];
			if (storage == Chunk.field_186036_a)
			{
				storage = new ExtendedBlockStorage(posY >> 4 << 4, world.field_73011_w.func_191066_m());
				storageArrays[posY >> 4] = storage;
			}

			// The old state is read before overwriting, because the tile-entity refresh check
			// below compares the old state with the new one.
			IBlockState oldState = chunk.func_177435_g(pos);

			storage.func_177484_a(posX, posY & 15, posZ, state); // Block

			TileEntity te = chunk.func_177424_a(pos, Chunk.EnumCreateEntityType.CHECK);

			if (te != null)
			{
				// A tile entity found at the spot is removed if it reports that the new state
				// needs a refresh.
				if (te.shouldRefresh(world, pos, oldState, state))
				{
					world.func_175713_t(pos);
				}
			}
		}
		else
		{
			Function.setBlock(world, pos, state, false);
		}
	}
}
