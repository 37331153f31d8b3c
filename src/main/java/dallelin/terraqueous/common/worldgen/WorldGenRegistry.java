/*
 * Registers the mod's world-generation content into three game registries: biome modifier
 * serializers, features and placement modifier types. register is the single entry point. It
 * builds one DeferredRegister per registry under the "terraqueous" namespace, attaches each to the
 * given event bus, and then passes it to a helper that adds entries from the WorldGenRoster
 * handles or from WORLDGEN_MODIFIER. Each handle's wrap receives a lambda that registers a
 * supplier under the id it is given, so the objects themselves are built only when the bus fires
 * registration.
 */
package dallelin.terraqueous.common.worldgen;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import dallelin.core.common.setup.RosterObject;
import dallelin.terraqueous.common.worldgen.feature.FeatureAppleTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureBananaTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureCherryTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureClouds;
import dallelin.terraqueous.common.worldgen.feature.FeatureCoconutTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureDoodad;
import dallelin.terraqueous.common.worldgen.feature.FeatureLemonTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureMangoTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureMulberryTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureOrangeTree;
import dallelin.terraqueous.common.worldgen.feature.FeaturePeachTree;
import dallelin.terraqueous.common.worldgen.feature.FeaturePearTree;
import dallelin.terraqueous.common.worldgen.feature.FeaturePineapplePlant;
import dallelin.terraqueous.common.worldgen.feature.FeaturePlumTree;
import dallelin.terraqueous.common.worldgen.feature.FeaturePricklyPearPlant;

public class WorldGenRegistry
{
	/**
	 * Handle for the biome modifier codec, created with the name "worldgen". It is registered in
	 * biome_modifiers, not through WorldGenRoster.
	 */
	static final RosterObject<MapCodec<Modifier>> WORLDGEN_MODIFIER = RosterObject.of("worldgen");

	/**
	 * Call once: each call builds fresh DeferredRegisters for the same namespace and registries,
	 * so a second call would add the same ids again.
	 */
	public static void register(final IEventBus eventBus)
	{
		biome_modifiers(create(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS, eventBus));
		features(create(BuiltInRegistries.FEATURE, eventBus));
		placements(create(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE, eventBus));
	}

	/**
	 * Uses only the registry's key, so callers can pass BuiltInRegistries entries directly.
	 */
	private static <T> DeferredRegister<T> create(final Registry<T> registry, final IEventBus eventBus)
	{ return create(registry.key(), eventBus); }

	private static <T> DeferredRegister<T> create(final ResourceKey<? extends Registry<T>> key, final IEventBus eventBus)
	{
		// Attaching the register to the bus before any entries are added works because
		// DeferredRegister hands its entries to the game only when the bus fires the registry
		// event.
		final DeferredRegister<T> registry = DeferredRegister.create(key, "terraqueous");
		registry.register(eventBus);
		return registry;
	}

	/**
	 * The supplier returns the shared Modifier.CODEC, so this entry always resolves to that one
	 * codec instance.
	 */
	private static void biome_modifiers(final DeferredRegister<MapCodec<? extends BiomeModifier>> reg)
	{ WORLDGEN_MODIFIER.wrap(id -> reg.register(id, () -> Modifier.CODEC)); }

	/**
	 * Each supplier builds its Feature at registration time. Tree features use their no-argument
	 * constructors, which for the apple tree turns block notification off.
	 */
	private static void features(final DeferredRegister<Feature<?>> reg)
	{
		WorldGenRoster.Features.CLOUDS.wrap(id -> reg.register(id, FeatureClouds::new));
		WorldGenRoster.Features.DOODAD_BURNIUM.wrap(id -> reg.register(id, FeatureDoodad.Crystal.Burnium::new));
		WorldGenRoster.Features.DOODAD_ENDIMIUM.wrap(id -> reg.register(id, FeatureDoodad.Crystal.Endimium::new));
		WorldGenRoster.Features.DOODAD_STICK.wrap(id -> reg.register(id, FeatureDoodad.Stick::new));
		WorldGenRoster.Features.DOODAD_STONE.wrap(id -> reg.register(id, FeatureDoodad.Stone::new));
		WorldGenRoster.Features.DOODAD_BONE.wrap(id -> reg.register(id, FeatureDoodad.Bone::new));
		WorldGenRoster.Features.PLANT_PRICKLYPEAR.wrap(id -> reg.register(id, FeaturePricklyPearPlant::new));
		WorldGenRoster.Features.PLANT_PINEAPPLE.wrap(id -> reg.register(id, FeaturePineapplePlant::new));
		WorldGenRoster.Features.TREE_APPLE.wrap(id -> reg.register(id, () -> new FeatureAppleTree()));
		WorldGenRoster.Features.TREE_CHERRY.wrap(id -> reg.register(id, () -> new FeatureCherryTree()));
		WorldGenRoster.Features.TREE_ORANGE.wrap(id -> reg.register(id, () -> new FeatureOrangeTree()));
		WorldGenRoster.Features.TREE_PEAR.wrap(id -> reg.register(id, () -> new FeaturePearTree()));
		WorldGenRoster.Features.TREE_PEACH.wrap(id -> reg.register(id, () -> new FeaturePeachTree()));
		WorldGenRoster.Features.TREE_MANGO.wrap(id -> reg.register(id, () -> new FeatureMangoTree()));
		WorldGenRoster.Features.TREE_LEMON.wrap(id -> reg.register(id, () -> new FeatureLemonTree()));
		WorldGenRoster.Features.TREE_PLUM.wrap(id -> reg.register(id, () -> new FeaturePlumTree()));
		WorldGenRoster.Features.TREE_BANANA.wrap(id -> reg.register(id, () -> new FeatureBananaTree()));
		WorldGenRoster.Features.TREE_COCONUT.wrap(id -> reg.register(id, () -> new FeatureCoconutTree()));
		WorldGenRoster.Features.TREE_MULBERRY.wrap(id -> reg.register(id, () -> new FeatureMulberryTree()));
	}

	private static void placements(final DeferredRegister<PlacementModifierType<?>> reg)
	{
		// The outer lambda is the DeferredRegister supplier; the inner lambda is the
		// PlacementModifierType itself, whose single method returns the placement's codec.
		WorldGenRoster.Placements.CLOUDS.wrap(id -> reg.register(id, () -> () -> PlacementClouds.CODEC));
		WorldGenRoster.Placements.SURFACE_WITH_CHANCE.wrap(id -> reg.register(id, () -> () -> PlacementSurfaceWithChance.CODEC));
	}
}
