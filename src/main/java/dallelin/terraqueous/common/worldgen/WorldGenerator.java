/*
 * Decides whether a generator may place at a position. The dimension must pass both the global
 * regex blacklist and the generator's own list, and the Y coordinate must lie inside bounds taken
 * from the dimension type.
 */
package dallelin.terraqueous.common.worldgen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import dallelin.terraqueous.Configs;

public class WorldGenerator
{
	static Map<ResourceKey<PlacedFeature>, Predicate<Holder<Biome>>> PREDICATES = new HashMap<>();

	/**
	 * The blacklist is checked first and short-circuits the height test. Example: with minY -64
	 * and logicalHeight 384, Y values from -63 to 384 pass.
	 */
	public static boolean canGenerate(final LevelReader world, final BlockPos pos, final List<? extends String> blacklist)
	{ return !isBlacklisted(world, blacklist) && pos.getY() >= getMinWorldHeight(world) && pos.getY() <= getMaxWorldHeight(world); }

	public static int getMinWorldHeight(final LevelReader world)
	{ return world.dimensionType().minY() + 1; }

	public static int getMaxWorldHeight(final LevelReader world)
	{ return world.dimensionType().logicalHeight(); }

	public static boolean isBlacklisted(final LevelReader world, final List<? extends String> generatorList)
	{
		// The key is the dimension type's effects location, so dimensions that share one effects
		// setting are blacklisted together.
		ResourceLocation registryName = getDimension(world).effectsLocation();
		return isBlacklisted(registryName, Configs.GENERATOR.DIM_BLACKLIST.global.get()) ||
			isBlacklisted(registryName, generatorList);
	}

	static boolean isBlacklisted(final ResourceLocation registryName, final List<? extends String> generatorList)
	{
		if (registryName != null)
		{
			final String key = registryName.toString();

			for (String entry : generatorList)
			{
				// Each entry is compiled as a regular expression and matched with find, so a
				// partial match counts: "nether" matches "minecraft:the_nether". A malformed entry
				// throws PatternSyntaxException. An empty list or a null name gives false.
				if (Pattern.compile(entry).matcher(key).find())
					return true;
			}
		}

		return false;
	}

	public static DimensionType getDimension(final LevelReader world)
	{ return world.dimensionType(); }

	static final ResourceLocation DUMMY_BIOME = ResourceLocation.withDefaultNamespace("far_lands");
}
