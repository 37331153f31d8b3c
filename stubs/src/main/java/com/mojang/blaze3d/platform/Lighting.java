/*
 * Stand-in for the blaze3d class Lighting: the light directions items and entities are lit from. It
 * keeps which setup was chosen last and holds only the members the mod calls.
 */
package com.mojang.blaze3d.platform;

public class Lighting
{
	private static String setup = "3d_items";

	public static void setupForFlatItems()
	{
		setup = "flat_items";
	}

	public static void setupFor3DItems()
	{
		setup = "3d_items";
	}

	public static void setupForEntityInInventory()
	{
		setup = "entity_in_inventory";
	}

	public static String getSetup()
	{
		return setup;
	}
}
