/*
 * Sends the PixelPowers mod one inter-mod message per food variant of the multi-food item,
 * carrying its registry name, metadata and diet flags as comma-separated text.
 */
package dallelin.terraqueous.modintegration.pixelpowers;

import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.event.FMLInterModComms;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.item.ItemMultiFood;
import dallelin.terraqueous.common.misc.FoodData;

public class PixPow_Comms
{
	public static void sendComms()
	{
		if (Values.itemMultiFood instanceof ItemMultiFood)
		{
			ResourceLocation id = Values.itemMultiFood.getRegistryName();
			List<FoodData> foodList = ((ItemMultiFood)Values.itemMultiFood).getFoodData();
			
			for (int metadata = 0; metadata < foodList.size(); metadata++)
			{
				boolean[] info = foodList.get(metadata).getDietInfo();
				// Needs at least five diet flags per entry; e.g. metadata 2 gives
				// "<id>,2,true,false,false,true,false".
				String data = String.format("%s,%d,%b,%b,%b,%b,%b", id.toString(), metadata,
					info[0], info[1], info[2], info[3], info[4]);
				FMLInterModComms.sendMessage("PixelPowers", "addFoodData", data);
			}
		}
	}
}
