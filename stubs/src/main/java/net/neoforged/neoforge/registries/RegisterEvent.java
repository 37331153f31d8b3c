/*
 * Stand-in for the NeoForge event RegisterEvent: posted on the mod bus once for each registry, so
 * that the mod adds its entries to it. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent
{
	private final ResourceKey<? extends Registry<?>> registryKey;
	private final Registry<?> registry;

	public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry)
	{
		this.registryKey = registryKey;
		this.registry = registry;
	}

	public ResourceKey<? extends Registry<?>> getRegistryKey()
	{
		return this.registryKey;
	}

	/**
	 * The registry being filled when it has the given key, else null.
	 */
	@SuppressWarnings("unchecked")
	public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key)
	{
		return key.equals(this.registryKey) ? (Registry<T>) this.registry : null;
	}

	public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier)
	{
		Registry<T> registry = this.getRegistry(key);
		if (registry != null) Registry.register(registry, name, valueSupplier.get());
	}
}
