/*
 * Sends Forestry inter-mod messages at load time: backpack item lists for digger, builder,
 * forester and adventurer packs, and farmable sapling entries for the arboreal farm. Blocks and
 * items are turned into registry-name strings by the id overloads, and every backpack message
 * passes through the three-argument addToBackpack, which drops it when the pack, id or meta string
 * is null or empty.
 */
package dallelin.terraqueous.modintegration.forestry;

import com.google.common.base.Strings;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.event.FMLInterModComms;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.worldgen.GenTrees;

public class Forestry_Comms
{
	public static void sendComms()
	{
		if (Values.blockEarthOre != null)
		{
			String id = id(Values.blockEarthOre);
			addToBackpack("forestry.digger", id, 0);
			addToBackpack("forestry.digger", id, 1);

			// Metas 3 to 12 except 5, 8 and 11 go to the builder pack.
			for (byte b = 3; b < 13; b++)
				if (b % 3 != 2) addToBackpack("forestry.builder", id, b);
		}

		if (Values.blockFlowerSingle != null)
		{
			addToBackpack("forestry.forester", id(Values.blockFlowerSingle));
		}

		if (Values.blockHay != null)
		{
			for (byte b = 0; b < 5; b++)
				addToBackpack("forestry.builder", id(Values.blockHay), "" + b);
		}

		if (Values.blockPlants != null)
		{
			String id = id(Values.blockPlants);
			addToBackpack("forestry.forester", id, 2);
		}

		// The foliage, trunk, sapling and plank fields are not null-checked here; a null block
		// gives a null id, which addToBackpack quietly skips.
		if (GenTrees.treesActive)
		{
			addToBackpack("forestry.forester", id(Values.blockTreeFoliage1));
			addToBackpack("forestry.forester", id(Values.blockTreeFoliage2));
			addToBackpack("forestry.forester", id(Values.blockTreeFoliage3));
			addToBackpack("forestry.forester", id(Values.blockTreeFoliage4));
			addToBackpack("forestry.forester", id(Values.blockTreeFoliageCB));

			String id = id(Values.blockSapling);
			addToBackpack("forestry.forester", id);

			FMLInterModComms.sendMessage("forestry", "add-farmable-sapling", "farmArboreal@" + id + ".0.minecraft:apple.0");

			if (Values.itemMultiFood != null)
			{
				String itemId = id(Values.itemMultiFood);

				// Sapling meta b is paired with food meta b - 1, so meta 1 lists food meta 0 and
				// meta 7 lists food meta 6.
				for (int b = 1; b < 8; b++)
					FMLInterModComms.sendMessage("forestry", "add-farmable-sapling", "farmArboreal@" + id + "." + b + "." + itemId + "." + (b - 1));
			}

			addToBackpack("forestry.forester", id(Values.blockTreeTrunk1)); //Meta:All
			addToBackpack("forestry.forester", id(Values.blockTreeTrunk2)); //Meta:All
			addToBackpack("forestry.builder", id(Values.blockPlanks));
		}

		if (Values.itemMultiFood != null)
		{
			addToBackpack("forestry.adventurer", id(Items.field_151034_e), 0); //Meta:0 - apple
			addToBackpack("forestry.adventurer", id(Values.itemMultiFood));
		}
	}

	private static void addToBackpack(String packId, String id)
	{
		// A meta of "*" is sent when no specific metadata is given.
		addToBackpack(packId, id, "*");
	}

	private static void addToBackpack(String packId, String id, int meta)
	{
		addToBackpack(packId, id, "" + meta);
	}

	private static void addToBackpack(String packId, String id, String meta)
	{
		if (Strings.isNullOrEmpty(packId) || Strings.isNullOrEmpty(id) || Strings.isNullOrEmpty(meta)) return;
		// Messages read packId@id:meta, for example forestry.digger@<registry name>:0.
		FMLInterModComms.sendMessage("forestry", "add-backpack-items", packId + "@" + id + ":" + meta);
	}

	private static String id(Block block)
	{
		ResourceLocation rl = block != null ? block.getRegistryName() : null;
		return rl != null ? rl.toString() : null;
	}

	private static String id(Item item)
	{
		ResourceLocation rl = item != null ? item.getRegistryName() : null;
		return rl != null ? rl.toString() : null;
	}
}
