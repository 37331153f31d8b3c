/*
 * Stand-in for the NeoForge class DeferredRegister: entries named up front and added to their
 * registry when the host posts that registry's RegisterEvent. It holds only the members the mod
 * calls.
 */
package net.neoforged.neoforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

/**
 * Holds named entry suppliers and adds them to the registry when the RegisterEvent for its
 * registry key is posted.
 */
public class DeferredRegister<T>
{
	private final ResourceKey<? extends Registry<T>> registryKey;
	private final String namespace;
	private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private boolean registered;

	protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace)
	{
		this.registryKey = registryKey;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace)
	{
		return new DeferredRegister<>(registry.key(), namespace);
	}

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace)
	{
		return new DeferredRegister<>(key, namespace);
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier)
	{
		return this.register(name, id -> supplier.get());
	}

	/**
	 * Entries added after the RegisterEvent has run are accepted without any check, unlike
	 * NeoForge, which throws an IllegalStateException once that event has been seen.
	 */
	public <I extends T> DeferredHolder<T, I> register(String name, Function<ResourceLocation, ? extends I> function)
	{
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(this.namespace, name);
		DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceKey.create(this.registryKey, id));
		for (DeferredHolder<T, ? extends T> entry : this.entries.keySet())
			if (entry.getId().equals(id)) throw new IllegalArgumentException("Duplicate registration " + name);
		this.entries.put(holder, () -> function.apply(id));
		return holder;
	}

	/**
	 * Adds the entries when the host posts the RegisterEvent of this register's registry.
	 */
	public void register(IEventBus bus)
	{
		if (this.registered) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
		this.registered = true;
		bus.addListener(RegisterEvent.class, this::addEntries);
	}

	private void addEntries(RegisterEvent event)
	{
		if (!event.getRegistryKey().equals(this.registryKey)) return;
		this.entries.forEach((holder, supplier) -> event.register(this.registryKey, holder.getId(), supplier::get));
	}

	public Collection<DeferredHolder<T, ? extends T>> getEntries()
	{
		return Collections.unmodifiableSet(this.entries.keySet());
	}

	public ResourceKey<? extends Registry<T>> getRegistryKey()
	{
		return this.registryKey;
	}
}
