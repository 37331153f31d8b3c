package dallelin.core.common.setup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

import dallelin.core.common.ITabFiller;

/**
 * Builds a mod's creative tabs. A mod's tab class extends this to reach the helpers unqualified.
 */
public abstract class CreativeTabHelper
{
	/**
	 * A tab titled by the translation key "itemGroup." + id.
	 */
	public static CreativeModeTab create(String id, Supplier<ItemStack> icon, CreativeModeTab.DisplayItemsGenerator items)
	{
		return CreativeModeTab.builder().title(Component.translatable("itemGroup." + id)).icon(icon).displayItems(items).build();
	}

	/**
	 * The first choice that gives an item; a choice not registered yet, or one that gives air or
	 * no item, is passed over. Empty when none gives an item.
	 */
	public static ItemStack getIcon(Supplier<?>... choices)
	{
		for (Supplier<?> choice : choices)
		{
			Item item = itemOf(choice);
			if (item != null) return new ItemStack(item);
		}
		return ItemStack.EMPTY;
	}

	/**
	 * Lists the items held by the public static fields of the roster class, in declaration order,
	 * each item once. An item that fills the tab itself (ITabFiller) adds its own stacks; any other
	 * adds its default stack.
	 */
	public static void addItemsFrom(CreativeModeTab.Output output, CreativeModeTab.ItemDisplayParameters parameters, Class<?> rosterClass)
	{
		Set<Item> added = Collections.newSetFromMap(new IdentityHashMap<>());
		for (Field field : rosterClass.getDeclaredFields())
		{
			if (!Modifier.isStatic(field.getModifiers()) || !Modifier.isPublic(field.getModifiers())) continue;

			Object value;
			try
			{
				value = field.get(null);
			}
			catch (IllegalAccessException e)
			{
				continue;
			}

			Item item = itemOf(value);
			if (item == null || !added.add(item)) continue;

			if (item instanceof ITabFiller filler) filler.fillCreativeTab(output, parameters);
			else output.accept(new ItemStack(item));
		}
	}

	private static Item itemOf(Object holder)
	{
		Object value = holder;
		if (value instanceof Supplier<?> supplier)
		{
			try
			{
				value = supplier.get();
			}
			catch (RuntimeException notRegistered)
			{
				return null;
			}
		}
		if (!(value instanceof ItemLike like)) return null;
		Item item = like.asItem();
		return item == null || item == Items.AIR ? null : item;
	}
}
