/*
 * A chestplate-slot armor item made from the cloud material, with no behavior of its own.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class ItemCloudTalisman extends ArmorItem
{
	public ItemCloudTalisman(Item.Properties properties)
	{
		super(ArmorMaterials.CLOUD, Type.CHESTPLATE, properties);
	}
}
