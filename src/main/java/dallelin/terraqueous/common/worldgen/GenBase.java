/*
 * Base for chunk decorators run once per chunk. generate filters out flat worlds (unless the
 * config allows them), dimensions without skylight (for generators that need sky) and configured
 * dimensions, then calls the subclass hook. That hook gets a position at the chunk corner or 8
 * blocks in on each axis. Two static tables are shared by every subclass: a cache of
 * decorate-event results per chunk and event type, and a per-class dimension blacklist built
 * lazily from the config. Helpers let subclasses pick a random column, find the surface, and check
 * whether a given decoration type is allowed.
 */
package dallelin.terraqueous.common.worldgen;

import com.google.common.collect.HashBasedTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.TerrainGen;
import net.minecraftforge.fml.common.IWorldGenerator;

import dallelin.terraqueous.Configuration;

public abstract class GenBase implements IWorldGenerator
{
	public static HashBasedTable<ChunkPos, DecorateBiomeEvent.Decorate.EventType, Boolean> GEN_CHECK = HashBasedTable.create();
	private static HashMap<Class, List<DimensionType>> DIM_BLACKLIST = new HashMap<Class, List<DimensionType>>();

	boolean mustHaveSky, ignoreBiome, noOffset;
	/**
	 * Stores the subclass's own ignoreBiome value, so the flat-world override never remains set
	 * for other worlds.
	 */
	private Boolean configuredIgnoreBiome;

	GenBase()
	{
		this.mustHaveSky = true;
		this.ignoreBiome = false;
		this.noOffset = false;
	}

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider)
	{
		// The value is captured on the first call rather than in the constructor, because subclass
		// constructors set their flags after super() returns.
		if (configuredIgnoreBiome == null) configuredIgnoreBiome = this.ignoreBiome;
		this.ignoreBiome = configuredIgnoreBiome;

		if (world.func_72912_H().func_76067_t() == WorldType.field_77138_c)
		{
			if (Configuration.GENERATOR.generateInFlatWorlds)
			{
				// Biome rules are dropped for flat worlds; the configured value is restored
				// on each call for other worlds.
				this.ignoreBiome = true;
			}
			else
			{
				return;
			}
		}

		if (world.field_73011_w.func_191066_m() || !mustHaveSky)
		{
			int blockX = chunkX * 16;
			int blockZ = chunkZ * 16;

			// Built on first use. If the config yields no entries, the map stays empty and is
			// built again on each call.
			if (DIM_BLACKLIST.isEmpty()) buildBlacklist();
			List<DimensionType> dimensionBlacklist = DIM_BLACKLIST.get(this.getClass());

			if (dimensionBlacklist != null && dimensionBlacklist.contains(world.field_73011_w.func_186058_p())) return;

			// With the offset, the hook gets the chunk-corner position plus 8 on x and z. The y is
			// the world height in both cases.
			if (noOffset)
				generate(random, world, new BlockPos(blockX, world.func_72940_L(), blockZ), new ChunkPos(chunkX, chunkZ));
			else generate(random, world, new BlockPos(blockX + 8, world.func_72940_L(), blockZ + 8), new ChunkPos(chunkX, chunkZ));
		}
	}

	protected abstract void generate(Random random, World world, BlockPos pos, ChunkPos chunkPos);

	BlockPos getRandomXZ(Random random, BlockPos pos)
	{
		// Each axis adds three rolls of 0 to 5, giving 0 to 15 with values near 7 or 8 most
		// likely.
		return pos.func_177982_a(random.nextInt(6) + random.nextInt(6) + random.nextInt(6), 0, random.nextInt(6) + random.nextInt(6) + random.nextInt(6));
	}

	/**
	 * Scans down from 24 blocks above the base of the chunk's highest filled section. It returns
	 * the open spot above the first block that is liquid, a double plant, or solid but not leaves
	 * or foliage, as long as the block above it was air or liquid. Other solid blocks such as
	 * leaves reset the check, so a canopy is passed only after air shows up again. If nothing
	 * matches, the result is at y -1.
	 */
	BlockPos getTopBlock(World world, BlockPos pos)
	{
		Chunk chunk = world.func_175726_f(pos);
		BlockPos sPos = new BlockPos(pos.func_177958_n(), chunk.func_76625_h() + 24, pos.func_177952_p());

		boolean spot_good = world.func_175623_d(sPos) || chunk.func_177435_g(sPos).func_185904_a().func_76224_d();

		while (sPos.func_177956_o() >= 0)
		{
			BlockPos downPos = sPos.func_177977_b();

			if (world.func_175623_d(downPos))
			{
				spot_good = true;
			}
			else
			{
				IBlockState state = chunk.func_177435_g(downPos);

				if (spot_good)
				{
					if (state.func_185904_a().func_76224_d() || state.func_177230_c() instanceof BlockDoublePlant || (state.func_185904_a().func_76230_c() && !state.func_177230_c().isLeaves(state, world, downPos) && !state.func_177230_c().isFoliage(world, downPos)))
						return sPos;
				}

				spot_good = state.func_185904_a().func_76224_d();
			}

			sPos = downPos;
		}

		return sPos;
	}

	/**
	 * The first event answer for a chunk and type is stored, so every generator asking about the
	 * same pair gets the same result and the event fires only once.
	 */
	boolean canGenerateType(World world, ChunkPos chunkPos, Random random, DecorateBiomeEvent.Decorate.EventType type)
	{
		if (!Configuration.GENERATOR.ignoreGenerationEvents)
		{
			if (!GEN_CHECK.contains(chunkPos, type)) GEN_CHECK.put(chunkPos, type, TerrainGen.decorate(world, random, chunkPos.func_180331_a(0, world.func_72940_L(), 0), type));

			return GEN_CHECK.get(chunkPos, type);
		}
		else
		{
			return true;
		}
	}

	public String getName()
	{
		String name = this.getClass().getName();
		// Gives the simple class name, for example "GenClouds".
		return name.substring(name.lastIndexOf(".") + 1);
	}

	public String getModID()
	{
		return "terraqueous";
	}

	public static void clearBlacklist()
	{
		DIM_BLACKLIST.clear();
		buildBlacklist();
	}

	private static void buildBlacklist()
	{
		for (DimensionType type : DimensionType.values())
		{
			checkAndAdd(type, GenClouds.class, Configuration.GENERATOR.DIM_BLACKLIST.clouds);
			checkAndAdd(type, GenDoodads.class, Configuration.GENERATOR.DIM_BLACKLIST.doodads);
			checkAndAdd(type, GenFlowers.class, Configuration.GENERATOR.DIM_BLACKLIST.flowers);
			checkAndAdd(type, GenPlants.class, Configuration.GENERATOR.DIM_BLACKLIST.plants);
			checkAndAdd(type, GenTrees.class, Configuration.GENERATOR.DIM_BLACKLIST.trees);
		}
	}

	private static void checkAndAdd(DimensionType type, Class clazz, String[] config)
	{
		// Global entries come first, followed by this generator's own entries.
		String[] strings = Arrays.copyOf(Configuration.GENERATOR.DIM_BLACKLIST.global, Configuration.GENERATOR.DIM_BLACKLIST.global.length + config.length);
		System.arraycopy(config, 0, strings, Configuration.GENERATOR.DIM_BLACKLIST.global.length, config.length);

		if (strings.length > 0)
		{
			List<DimensionType> list = DIM_BLACKLIST.getOrDefault(clazz, new ArrayList<DimensionType>());

			for (String name : strings)
			{
				try
				{
					// "#n" matches the numeric dimension id, so "#-1" matches id -1. Other entries
					// are matched as case-insensitive regular expressions against the dimension
					// name, so "the_.*" matches "the_nether". Entries that cannot be parsed are
					// skipped.
					if (name.startsWith("#"))
					{
						int id = Integer.parseInt(name.substring(1));
						if (type.func_186068_a() == id) list.add(type);
					}
					else
					{
						if (type.func_186065_b().toLowerCase().matches(name.toLowerCase())) list.add(type);
					}
				}
				catch (Exception ignore)
				{}
			}

			// getOrDefault returns the list already stored for this class, so later dimension
			// types add to it in place. A new list is stored only when it is not empty.
			if (!list.isEmpty() && !DIM_BLACKLIST.containsKey(clazz)) DIM_BLACKLIST.put(clazz, list);
		}
	}
}
