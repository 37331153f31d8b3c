/*
 * A craft furnace that sets isCloud before calling setupInventory.
 */
package dallelin.terraqueous.common.tileentity;

public class TileEntityCloudCraftFurnace extends TileEntityCraftFurnace
{
	public TileEntityCloudCraftFurnace()
	{
		isCloud = true;
		setupInventory();
	}
}
