/*
 * Offers this mod's blocks to forgemicroblock as microblock materials through inter-mod messages,
 * one message per block and metadata, skipping each block that is null.
 */
package dallelin.terraqueous.modintegration.multipart;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInterModComms;

import dallelin.terraqueous.Values;

public class Multipart_Comms
{
	public static void sendComms()
	{
		if (Values.blockEarthOre != null)
		{
			// Only metadata 8 and 9 of the earth ore block are sent.
			FMLInterModComms.sendMessage("forgemicroblock", "microMaterial", new ItemStack(Values.blockEarthOre, 1, 8));
			FMLInterModComms.sendMessage("forgemicroblock", "microMaterial", new ItemStack(Values.blockEarthOre, 1, 9));
		}

		if (Values.blockHay != null) FMLInterModComms.sendMessage("forgemicroblock", "microMaterial", new ItemStack(Values.blockHay, 1, 0));

		// The loop sends metadata 0 through 14, fifteen variants for each trunk block; a byte
		// counter is enough because n stays below 15.
		if (Values.blockTreeTrunk1 != null) { for (byte n = 0; n < 15; n++) FMLInterModComms.sendMessage("forgemicroblock", "microMaterial", new ItemStack(Values.blockTreeTrunk1, 1, n)); }
		if (Values.blockTreeTrunk2 != null) { for (byte n = 0; n < 15; n++) FMLInterModComms.sendMessage("forgemicroblock", "microMaterial", new ItemStack(Values.blockTreeTrunk2, 1, n)); }
	}
}
