/*
 * Stand-in for the Minecraft client class ItemModelShaper: the baked model of each item. It keeps
 * the models it is given by item; an item without one has none (null). It holds only the members
 * the mod calls.
 */
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemModelShaper
{
	private final Map<Item, BakedModel> models = new HashMap<>();

	public BakedModel getItemModel(ItemStack stack)
	{
		return this.models.get(stack.getItem());
	}

	public void register(Item item, BakedModel model)
	{
		this.models.put(item, model);
	}
}
