/*
 * Stand-in for the NeoForge class ItemCapability: a named capability that items provide with a
 * context. It keeps the providers registered per item and holds only the members the mod calls.
 */
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemCapability<T, C>
{
	private final ResourceLocation name;
	private final Class<T> typeClass;
	private final Map<Item, BiFunction<ItemStack, C, T>> providers = new HashMap<>();

	private ItemCapability(ResourceLocation name, Class<T> typeClass)
	{
		this.name = name;
		this.typeClass = typeClass;
	}

	public static <T, C> ItemCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass)
	{
		return new ItemCapability<>(name, typeClass);
	}

	public static <T> ItemCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass)
	{
		return new ItemCapability<>(name, typeClass);
	}

	public ResourceLocation name()
	{
		return this.name;
	}

	public Class<T> typeClass()
	{
		return this.typeClass;
	}

	/**
	 * Stand-in only: what RegisterCapabilitiesEvent.registerItem records.
	 */
	public void register(Item item, BiFunction<ItemStack, C, T> provider)
	{
		this.providers.put(item, provider);
	}

	@Nullable
	public T getCapability(ItemStack stack, @Nullable C context)
	{
		BiFunction<ItemStack, C, T> provider = stack.isEmpty() ? null : this.providers.get(stack.getItem());
		return provider == null ? null : provider.apply(stack, context);
	}
}
