/*
 * Sends inter-mod messages to "buildcraft|transport" that decide which of this mod's blocks may be
 * used as facades. Each block group is guarded by a null check on its Values field, so a block
 * that is not registered sends nothing. The tree blocks are instead gated together by
 * GenTrees.treesActive. Most blocks are blacklisted across all metadata through
 * OreDictionary.WILDCARD_VALUE, and a few chosen variants are then sent as "add-facade" entries.
 */
package dallelin.terraqueous.modintegration.bc;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.oredict.OreDictionary;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.worldgen.GenTrees;

public class BC_Comms
{
	/**
	 * This must run after the Values block fields are set, because any field still null at call
	 * time is skipped without notice. Each message carries a one-item ItemStack that names the
	 * block and its metadata.
	 */
	public static void sendComms()
	{
		// clouds
		if (Values.blockClouds != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockClouds,1,OreDictionary.WILDCARD_VALUE));
		// cloud_fancy
		if (Values.blockCloudFancy != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockCloudFancy,1,OreDictionary.WILDCARD_VALUE));
		// crafting
		if (Values.blockCrafting != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockCrafting,1,OreDictionary.WILDCARD_VALUE));
		// doodads
		if (Values.blockDoodad != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockDoodad,1,OreDictionary.WILDCARD_VALUE));
		// earth_ore
		if (Values.blockEarthOre != null)
		{
			// The whole earth ore block is blacklisted first, and then only metadata 8 and 9 are
			// offered through "add-facade". Every other earth ore variant stays covered by the
			// blacklist message alone.
			FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockEarthOre,1,OreDictionary.WILDCARD_VALUE));
			// facades
			FMLInterModComms.sendMessage("buildcraft|transport","add-facade",new ItemStack(Values.blockEarthOre,1,8));
			FMLInterModComms.sendMessage("buildcraft|transport","add-facade",new ItemStack(Values.blockEarthOre,1,9));
		}
		// flowercluster
		if (Values.blockFlowerCluster != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockFlowerCluster,1,OreDictionary.WILDCARD_VALUE));
		// flowerpots
		if (Values.blockFlowerPot != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockFlowerPot,1,OreDictionary.WILDCARD_VALUE));
		// flowersingle
		if (Values.blockFlowerSingle != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockFlowerSingle,1,OreDictionary.WILDCARD_VALUE));
		// hay
		if (Values.blockHay != null)
		{
			// Hay follows the same pattern: all metadata is blacklisted, and then only metadata 0
			// is offered as a facade.
			FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockHay,1,OreDictionary.WILDCARD_VALUE));
			// facade
			FMLInterModComms.sendMessage("buildcraft|transport","add-facade",new ItemStack(Values.blockHay,1,0));
		}
		// plants
		if (Values.blockPlants != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockPlants,1,OreDictionary.WILDCARD_VALUE));
		// tallgrass
		if (Values.blockTallGrass != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockTallGrass,1,OreDictionary.WILDCARD_VALUE));
		// tree
		if (GenTrees.treesActive)
		{
			// all foliage (plus crystal bottlebrush)
			FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockTreeFoliage1,1,OreDictionary.WILDCARD_VALUE));
			// None of the tree fields has its own null check; the single treesActive flag stands
			// in for them, so every foliage, sapling, plank and trunk field is expected to be set
			// whenever that flag is true.
			FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockTreeFoliage2,1,OreDictionary.WILDCARD_VALUE));
			FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockTreeFoliage3,1,OreDictionary.WILDCARD_VALUE));
			FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockTreeFoliage4,1,OreDictionary.WILDCARD_VALUE));
			FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockTreeFoliageCB,1,OreDictionary.WILDCARD_VALUE));
			// sapling
			FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockSapling,1,OreDictionary.WILDCARD_VALUE));
			// all planks
			FMLInterModComms.sendMessage("buildcraft|transport","add-facade",new ItemStack(Values.blockPlanks,1,OreDictionary.WILDCARD_VALUE));
			// all trunks
			FMLInterModComms.sendMessage("buildcraft|transport","add-facade",new ItemStack(Values.blockTreeTrunk1,1,OreDictionary.WILDCARD_VALUE));
			// Planks and both trunk blocks are offered as facades across all metadata, while the
			// foliage blocks and the sapling are blacklisted.
			FMLInterModComms.sendMessage("buildcraft|transport","add-facade",new ItemStack(Values.blockTreeTrunk2,1,OreDictionary.WILDCARD_VALUE));
		}
		// cloudtype
		if (Values.blockTypeCloud != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockTypeCloud,1,OreDictionary.WILDCARD_VALUE));
		// earthtype
		if (Values.blockTypeEarth != null) FMLInterModComms.sendMessage("buildcraft|transport","blacklist-facade",new ItemStack(Values.blockTypeEarth,1,OreDictionary.WILDCARD_VALUE));
	}
}
