/*
 * Stand-in for the Minecraft host class BuiltInRegistries: the static registries, each also kept
 * in the root registry under its key, where the host finds them to post their registration. It
 * holds only the members the mod calls.
 */
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.effect.MobEffect;

public class BuiltInRegistries
{
	public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), null);
	public static final Registry<Block> BLOCK = registerDefaulted(Registries.BLOCK, "air");
	public static final Registry<Item> ITEM = registerDefaulted(Registries.ITEM, "air");

	public static <T> Registry<T> registerSimple(ResourceKey<? extends Registry<T>> key)
	{
		return Registry.register(REGISTRY, key.location(), new MappedRegistry<>(key, null));
	}

	private static <T> Registry<T> registerDefaulted(ResourceKey<? extends Registry<T>> key, String defaultKey)
	{
		return Registry.register(REGISTRY, key.location(), new MappedRegistry<>(key, ResourceLocation.withDefaultNamespace(defaultKey)));
	}

	public static final Registry<MobEffect> MOB_EFFECT = registerSimple(Registries.MOB_EFFECT);
}
