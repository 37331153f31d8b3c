/*
 * Defines a helmet-slot armor item made from the ENDER armor material, using the given item
 * properties.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class ItemEnderMonocle extends ArmorItem
{
	public ItemEnderMonocle(Item.Properties properties)
	{
		super(ArmorMaterials.ENDER, ArmorItem.Type.HELMET, properties);
	}
}
