/*
 * Stand-in for the NeoForge class DeferredHolder: the id of an entry that a DeferredRegister adds,
 * bound to the registered value once registration has run. It holds only the members the mod
 * calls.
 */
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T>
{
	private final ResourceKey<R> key;

	protected DeferredHolder(ResourceKey<R> key)
	{
		this.key = key;
	}

	public ResourceKey<R> getKey()
	{
		return this.key;
	}

	public ResourceLocation getId()
	{
		return this.key.location();
	}

	@SuppressWarnings("unchecked")
	private Registry<R> registry()
	{
		return (Registry<R>) BuiltInRegistries.REGISTRY.get(this.key.registryName());
	}

	@Override
	public boolean isBound()
	{
		Registry<R> registry = this.registry();
		return registry != null && registry.containsKey(this.key.location());
	}

	@Override
	public R value()
	{
		if (!this.isBound()) throw new IllegalStateException("Trying to access unbound value: " + this.key.location());
		return this.registry().get(this.key.location());
	}

	@Override
	@SuppressWarnings("unchecked")
	public T get()
	{
		return (T) this.value();
	}

	@Override
	public boolean is(TagKey<R> tag)
	{
		return this.isBound() && this.registry().getHolder(this.key.location()).map(holder -> holder.is(tag)).orElse(false);
	}
}
