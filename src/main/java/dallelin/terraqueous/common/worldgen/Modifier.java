/*
 * Decodes a biome modifier from data and, while the server builds its biomes, adds placed features
 * to them. Running the static block fills WorldGenerator.PREDICATES, keyed by placed feature, with
 * one test per switched feature. Java runs it when the class is first initialised, before any
 * instance exists, so every test is registered before modify can run. modify then looks each
 * listed feature up in that map and adds it to the biome only if it has no test or its test
 * passes.
 */
package dallelin.terraqueous.common.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.resources.RegistryCodecs;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeGenerationSettingsBuilder;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

import dallelin.core.common.setup.ConfigObject;
import dallelin.terraqueous.Configs;

/**
 * The "terraqueous:worldgen" biome modifier: adds the listed placed features to the listed biomes
 * at one decoration step, each only while its config switches allow it and the biome is not on
 * its biome blacklist. The switches are read while the server loads its biomes, so a change needs
 * a restart.
 */
public record Modifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features, GenerationStep.Decoration step) implements BiomeModifier
{
	/**
	 * All three fields are required. Through RegistryCodecs.homogeneousList, "biomes" and
	 * "features" each take either a tag or a list of ids, and "step" names one decoration step.
	 */
	public static final MapCodec<Modifier> CODEC = RecordCodecBuilder.mapCodec((instance) ->
	{
		return instance.group(
											RegistryCodecs.homogeneousList(Registries.BIOME).fieldOf("biomes").forGetter(Modifier::biomes),
											RegistryCodecs.homogeneousList(Registries.PLACED_FEATURE).fieldOf("features").forGetter(Modifier::features),
											GenerationStep.Decoration.CODEC.fieldOf("step").forGetter(Modifier::step)
				)
				.apply(instance, Modifier::new);
	});

	/**
	 * The config values are captured here only as suppliers and ConfigObjects, so nothing is read
	 * until a predicate is tested during biome loading.
	 */
	static
	{
		final Configs.Menu_Generator config = Configs.GENERATOR;

		// Clouds have no single switch of their own: any one of the three cloud types being on
		// counts, so with only storm clouds on, the clouds feature still passes.
		predicate(WorldGenKeys.PLACED_FEATURE.CLOUDS, config.generateClouds, config.BIOME_BLACKLIST.clouds, () -> config.CLOUDS.generate_Light.get() || config.CLOUDS.generate_Dense.get() || config.CLOUDS.generate_Storm.get());

		predicate(WorldGenKeys.PLACED_FEATURE.DOODADS_BURNIUM, config.generateDoodads, config.BIOME_BLACKLIST.doodads, config.DOODADS.generate_Burnium::get);
		predicate(WorldGenKeys.PLACED_FEATURE.DOODADS_ENDIMIUM, config.generateDoodads, config.BIOME_BLACKLIST.doodads, config.DOODADS.generate_Endimium::get);
		predicate(WorldGenKeys.PLACED_FEATURE.DOODADS_STICK, config.generateDoodads, config.BIOME_BLACKLIST.doodads, config.DOODADS.generate_Stick::get);
		predicate(WorldGenKeys.PLACED_FEATURE.DOODADS_STONE, config.generateDoodads, config.BIOME_BLACKLIST.doodads, config.DOODADS.generate_Stone::get);
		predicate(WorldGenKeys.PLACED_FEATURE.DOODADS_BONE, config.generateDoodads, config.BIOME_BLACKLIST.doodads, config.DOODADS.generate_Bone::get);

		// With per-biome flowers on, each biome group gets its own flowers; off, the "all" sets.
		final Supplier<Boolean> perBiome = config.FLOWERS.perBiomeFlowers::get;
		final Supplier<Boolean> allFlowers = () -> !config.FLOWERS.perBiomeFlowers.get();
		// The two suppliers are exact opposites. Whatever perBiomeFlowers holds, exactly one of
		// the two flower sets passes its own-switch check, and a biome never gets both sets.
		for (ResourceKey<PlacedFeature> key : List.of(WorldGenKeys.PLACED_FEATURE.FLOWERS_FOREST, WorldGenKeys.PLACED_FEATURE.FLOWERS_PLAINS, WorldGenKeys.PLACED_FEATURE.FLOWERS_MOUNTAIN, WorldGenKeys.PLACED_FEATURE.FLOWERS_WATER, WorldGenKeys.PLACED_FEATURE.FLOWERS_JUNGLE, WorldGenKeys.PLACED_FEATURE.FLOWERS_MAGIC))
			predicate(key, config.generateFlowers, config.BIOME_BLACKLIST.flowers, perBiome);
		for (ResourceKey<PlacedFeature> key : List.of(WorldGenKeys.PLACED_FEATURE.FLOWERS_FOREST_ALL, WorldGenKeys.PLACED_FEATURE.FLOWERS_PLAINS_ALL, WorldGenKeys.PLACED_FEATURE.FLOWERS_MOUNTAIN_ALL, WorldGenKeys.PLACED_FEATURE.FLOWERS_WATER_ALL, WorldGenKeys.PLACED_FEATURE.FLOWERS_JUNGLE_ALL, WorldGenKeys.PLACED_FEATURE.FLOWERS_MAGIC_ALL))
			predicate(key, config.generateFlowers, config.BIOME_BLACKLIST.flowers, allFlowers);

		predicate(WorldGenKeys.PLACED_FEATURE.PLANTS_PRICKLYPEAR, config.generatePlants, config.BIOME_BLACKLIST.plants, config.PLANTS.generate_CactusPear::get);
		predicate(WorldGenKeys.PLACED_FEATURE.PLANTS_PINEAPPLE, config.generatePlants, config.BIOME_BLACKLIST.plants, config.PLANTS.generate_Pineapple::get);

		// Every fruit tree has its own switch but shares generateTrees and the trees blacklist, so
		// one blacklist entry stops all eleven trees in that biome.
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_APPLE, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Apple::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_CHERRY, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Cherry::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_ORANGE, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Orange::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_PEAR, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Pear::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_PEACH, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Peach::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_MANGO, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Mango::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_LEMON, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Lemon::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_PLUM, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Plum::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_BANANA, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Banana::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_COCONUT, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Coconut::get);
		predicate(WorldGenKeys.PLACED_FEATURE.TREES_MULBERRY, config.generateTrees, config.BIOME_BLACKLIST.trees, config.TREES.generate_Mulberry::get);
	}

	/**
	 * Fills WorldGenerator.PREDICATES for one placed feature: its group switch and its own switch
	 * must be on, and the biome id must match neither the global biome blacklist nor the group's.
	 */
	private static void predicate(final ResourceKey<PlacedFeature> key, final ConfigObject<Boolean> group, final ConfigObject<List<? extends String>> blacklist, final Supplier<Boolean> own)
	{
		// The config is read on each test rather than once. Because of short-circuiting, the
		// blacklists are only looked at when both switches are on.
		final Predicate<Holder<Biome>> predicate = biome ->
		{
			if (!group.get() || !own.get()) return false;
			// A biome without a key is checked under a name no blacklist entry is meant to match.
			final ResourceLocation id = biome.unwrapKey().map(ResourceKey::location).orElse(WorldGenerator.DUMMY_BIOME);
			// A match in either the global blacklist or the group's blacklist excludes the biome.
			// The global list is checked first.
			return !WorldGenerator.isBlacklisted(id, Configs.GENERATOR.BIOME_BLACKLIST.global.get()) && !WorldGenerator.isBlacklisted(id, blacklist.get());
		};

		// Calling this again with the same key replaces the earlier predicate, so each key ends up
		// with the last test registered for it.
		WorldGenerator.PREDICATES.put(key, predicate);
	}

	@Override
	public void modify(final Holder<Biome> biome, final Phase phase, final ModifiableBiomeInfo.BiomeInfo.Builder builder)
	{
		// Only the ADD phase does anything, so across all phases a feature is added to a biome at
		// most once per modifier. Biomes outside the modifier's set are left as they are.
		if (phase != Phase.ADD || !this.biomes.contains(biome)) return;

		final BiomeGenerationSettingsBuilder generation = builder.getGenerationSettings();

		for (Holder<PlacedFeature> feature : this.features)
		{
			// A feature with no predicate (not one of this mod's keys) is always added.
			final Predicate<Holder<Biome>> predicate = feature.unwrapKey().map(WorldGenerator.PREDICATES::get).orElse(null);
			// Suppose the list holds TREES_APPLE and the biome id matches the trees blacklist.
			// Then the predicate returns false and apple trees are left out, while a feature from
			// another mod in the same list has no map entry and is added.
			if (predicate == null || predicate.test(biome)) generation.addFeature(this.step, feature);
		}
	}

	@Override
	public MapCodec<? extends BiomeModifier> codec()
	{
		return WorldGenRegistry.WORLDGEN_MODIFIER.get();
	}
}
