/*
 * A plain item whose right-click on a block only defers to the base Item behaviour.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class ItemPaintBrush extends Item
{
	public ItemPaintBrush(Item.Properties properties)
	{
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context)
	{
		return super.useOn(context);
	}
}
