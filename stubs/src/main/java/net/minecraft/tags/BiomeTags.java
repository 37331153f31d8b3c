/*
 * Stand-in for the Minecraft host class BiomeTags: the vanilla biome tags the mod names. It holds
 * only the members the mod calls.
 */
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags
{
	public static final TagKey<Biome> IS_BADLANDS = create("is_badlands");
	public static final TagKey<Biome> IS_HILL = create("is_hill");
	public static final TagKey<Biome> IS_MOUNTAIN = create("is_mountain");

	private static TagKey<Biome> create(String name)
	{
		return TagKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
	}

	public static final TagKey<Biome> IS_NETHER = create("is_nether");
}
