/*
 * Stand-in for the Minecraft host class Ingredient: a test that stacks of given items or of an item
 * tag pass. It holds only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack>
{
	public static final Ingredient EMPTY = new Ingredient(List.of(), null);

	private final List<Item> items;
	private final TagKey<Item> tag;

	private Ingredient(List<Item> items, TagKey<Item> tag)
	{
		this.items = items;
		this.tag = tag;
	}

	public static Ingredient of(ItemLike... items)
	{
		return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), null);
	}

	public static Ingredient of(ItemStack... stacks)
	{
		return new Ingredient(Arrays.stream(stacks).filter(stack -> !stack.isEmpty()).map(ItemStack::getItem).toList(), null);
	}

	public static Ingredient of(TagKey<Item> tag)
	{
		return new Ingredient(List.of(), tag);
	}

	@Override
	public boolean test(ItemStack stack)
	{
		if (stack == null || stack.isEmpty()) return this.isEmpty();
		if (this.tag != null) return stack.is(this.tag);
		return this.items.contains(stack.getItem());
	}

	/**
	 * A stack of each item that passes: the given items, or the tag's items as the registry binds
	 * them.
	 */
	public ItemStack[] getItems()
	{
		List<Item> passing = new ArrayList<>(this.items);
		if (this.tag != null) for (Item item : BuiltInRegistries.ITEM) if (new ItemStack(item).is(this.tag)) passing.add(item);
		return passing.stream().map(item -> new ItemStack(item)).toArray(ItemStack[]::new);
	}

	public boolean isEmpty()
	{
		return this.tag == null && this.items.isEmpty();
	}
}
