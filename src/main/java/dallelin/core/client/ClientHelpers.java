package dallelin.core.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Client-only helpers for items and blocks.
 */
public final class ClientHelpers
{
	private ClientHelpers()
	{
	}

	/**
	 * Registers an item model property, read by the "overrides" of the item's model. The name is
	 * read the way a model's predicate key is: "mode" is minecraft:mode, so the model can name it
	 * without a namespace. The value is read unclamped, as the mod's values run above 1.
	 */
	public static void addProperty(Item item, String name, ItemPropertyFunction property)
	{
		ItemProperties.register(item, ResourceLocation.parse(name), new ClampedItemPropertyFunction()
		{
			@Override
			public float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed)
			{
				return property.call(stack, level, entity, seed);
			}

			@Override
			public float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed)
			{
				return property.call(stack, level, entity, seed);
			}
		});
	}
}
