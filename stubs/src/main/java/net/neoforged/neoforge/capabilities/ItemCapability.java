/*
 * Stand-in for the NeoForge class ItemCapability: a named kind of object items may provide, with
 * the providers registered for each item. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemCapability<T, C>
{
	private static final Map<ResourceLocation, ItemCapability<?, ?>> CAPABILITIES = new HashMap<>();

	private final ResourceLocation name;
	private final Class<T> typeClass;
	private final Class<C> contextClass;
	private final Map<Item, ICapabilityProvider<ItemStack, C, T>> providers = new HashMap<>();

	private ItemCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass)
	{
		this.name = name;
		this.typeClass = typeClass;
		this.contextClass = contextClass;
	}

	/**
	 * The capability under the name, made the first time it is asked for.
	 *
	 * @throws IllegalArgumentException when the name is taken with other classes
	 */
	@SuppressWarnings("unchecked")
	public static <T, C> ItemCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass)
	{
		ItemCapability<?, ?> capability = CAPABILITIES.computeIfAbsent(name, key -> new ItemCapability<>(key, typeClass, contextClass));
		if (capability.typeClass != typeClass || capability.contextClass != contextClass) throw new IllegalArgumentException("Capability " + name + " already exists with other classes");
		return (ItemCapability<T, C>) capability;
	}

	public static <T> ItemCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass)
	{
		return create(name, typeClass, Void.class);
	}

	public ResourceLocation name()
	{
		return this.name;
	}

	public Class<T> typeClass()
	{
		return this.typeClass;
	}

	public Class<C> contextClass()
	{
		return this.contextClass;
	}

	/**
	 * What the provider registered for the stack's item gives, or null when none is registered.
	 */
	public T getCapability(ItemStack stack, C context)
	{
		if (stack.isEmpty()) return null;
		ICapabilityProvider<ItemStack, C, T> provider = this.providers.get(stack.getItem());
		return provider == null ? null : provider.getCapability(stack, context);
	}

	/**
	 * Stand-in only, the RegisterCapabilitiesEvent's part: registers the provider for the items.
	 */
	public void registerProvider(ICapabilityProvider<ItemStack, C, T> provider, Item... items)
	{
		for (Item item : items) this.providers.put(item, provider);
	}
}
