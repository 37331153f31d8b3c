/*
 * Plugs bauble support into the shared Baubles_Base hook: init installs this subclass as INSTANCE,
 * and capability lookups map an item name to the singleton IBauble for that item.
 */
package dallelin.terraqueous.modintegration.baubles;

import baubles.api.IBauble;
import baubles.api.cap.BaublesCapabilities;

import net.minecraftforge.common.capabilities.Capability;

public class Baubles_Active extends Baubles_Base
{
	public static void init()
	{
		if (IBauble.class != null) // test for baubles api
			INSTANCE = new Baubles_Active();
	}

	@Override
	public boolean hasCapability(final Capability<?> capability, final String nameHint)
	{
		return getCapability(capability,nameHint) != null;
	}

	@Override
	public Object getCapability(final Capability<?> capability, String name)
	{
		if (capability == BaublesCapabilities.CAPABILITY_ITEM_BAUBLE)
		{
			// The name is lowercased before matching, so "Water_Pearl" finds the "water_pearl"
			// case. Any other capability or unknown name falls through to null, which makes
			// hasCapability false.
			switch (name.toLowerCase())
			{
				// Add Bauble instances when adding new items
				case "cloud_talisman": return CloudTalismanBauble.INSTANCE;
				case "water_pearl": return WaterPearlBauble.INSTANCE;
				case "toon_trotters": return ToonTrotters.INSTANCE;
				case "burnium_belt": return BurniumBelt.INSTANCE;
			}
		}
		return null;
	}
}
