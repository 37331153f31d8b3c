/*
 * A plain item subclass that adds no behavior beyond its constructor properties.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.world.item.Item;

public class ItemFood extends Item
{
	public ItemFood(Item.Properties properties)
	{
		super(properties);
	}
}
