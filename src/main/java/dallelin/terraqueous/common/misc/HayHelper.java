package dallelin.terraqueous.common.misc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.oredict.OreDictionary;

public class HayHelper
{
	private static int baseTickRate = 900;
	private static int sandTickRate = 600;
	private static int netherTickRate = 400;
	private static int lavaTickRate = 300;

	/**
	 * Both caches are filled on the first call and never rebuilt, so ore dictionary entries
	 * registered after that call are not picked up.
	 */
	private static List<Block> cacheStone = null;
	private static List<Block> cacheSand = null;

	/**
	 * Only entries whose item is an ItemBlock contribute a block; other entries are skipped.
	 */
	private static void listBuild(NonNullList<ItemStack> list, List<Block> resultList)
	{
		for (ItemStack stack : list)
			if (stack.func_77973_b() instanceof ItemBlock)
				resultList.add(((ItemBlock) stack.func_77973_b()).func_179223_d());
	}

	public static int getTickRate(World world, BlockPos pos)
	{
		// Some quick caching
		if (cacheStone == null || cacheSand == null)
		{
			cacheStone = new ArrayList<Block>();
			cacheSand = new ArrayList<Block>();
			listBuild(OreDictionary.getOres("stone"), cacheStone);
			listBuild(OreDictionary.getOres("cobblestone"), cacheStone);
			listBuild(OreDictionary.getOres("sand"), cacheSand);
			listBuild(OreDictionary.getOres("sandstone"), cacheSand);
		}

		// The lava check runs before any biome check, so this rate of 300 wins even in cold or
		// snowy biomes.
		if (cacheStone.contains(world.func_180495_p(pos).func_177230_c()) // On top of a "stone" block
				&& (world.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150356_k || world.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150353_l))
			return lavaTickRate; // If there is lava below it

		Chunk chunk = world.func_175726_f(pos);
		Biome biome = chunk.func_177411_a(pos, world.func_72959_q());

		if (!BiomeDictionary.hasAnyType(biome))
			return baseTickRate; // If no info, just return base rate

		else if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SNOWY) || BiomeDictionary.hasType(biome, BiomeDictionary.Type.COLD))
			return 0; // If it is cold or snowy, it does not grow

		else if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.NETHER))
			return netherTickRate; // If it is in the nether

		else if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.HOT) && cacheSand.contains(world.func_180495_p(pos).func_177230_c()))
			return sandTickRate; // If it is hot and planted on sand

		else
			return baseTickRate; // Just return the base rate
	}
}
