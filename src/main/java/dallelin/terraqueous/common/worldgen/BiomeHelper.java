/*
 * Classifies a biome or its climate settings as wet, dry, hot, cold, freezing, hilly or
 * mountainous, for the generators that pick features per biome. Each climate test has a Biome
 * overload and a ClimateSettings overload, and both feed the same private threshold check, so
 * changing a threshold there changes both.
 */
package dallelin.terraqueous.common.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biome.ClimateSettings;
import net.minecraft.world.level.biome.Biome.Precipitation;

public class BiomeHelper
{
	public static boolean isWet(Biome biome)
	{
		return isWet(biome.getModifiedClimateSettings());
	}

	public static boolean isWet(ClimateSettings climate)
	{
		return isWet(climate.downfall());
	}

	/**
	 * Strictly greater: downfall 0.85 is not wet, but 0.86 is.
	 */
	private static boolean isWet(float downfall)
	{
		return downfall > 0.85F;
	}

	public static boolean isDry(Biome biome)
	{
		return isDry(biome.getModifiedClimateSettings());
	}

	public static boolean isDry(ClimateSettings climate)
	{
		return isDry(climate.downfall(), getPrecipitation(climate));
	}

	/**
	 * Either condition is enough, so downfall 0.5 with precipitation NONE counts as dry. The
	 * downfall cutoff equals the temperature cutoff in isFreezing.
	 */
	private static boolean isDry(float downfall, Precipitation precipitation)
	{
		return downfall < 0.15F || precipitation == Precipitation.NONE;
	}

	public static boolean isHot(Biome biome)
	{
		return isHot(biome.getModifiedClimateSettings());
	}

	public static boolean isHot(ClimateSettings climate)
	{
		return isHot(climate.temperature());
	}

	/**
	 * Inclusive: temperature 1.0 is hot, but 0.99 is not.
	 */
	private static boolean isHot(float temperature)
	{
		return temperature >= 1.0F;
	}

	public static boolean isCold(Biome biome)
	{
		return isCold(biome.getModifiedClimateSettings());
	}

	public static boolean isCold(ClimateSettings climate)
	{
		return isCold(climate.downfall(), getPrecipitation(climate));
	}

	/**
	 * Reads downfall and precipitation, not temperature: downfall 0.2 with rain is cold, and so is
	 * any downfall with SNOW.
	 */
	private static boolean isCold(float downfall, Precipitation precipitation)
	{
		return downfall < 0.3F || precipitation == Precipitation.SNOW;
	}

	public static boolean isFreezing(Holder<Biome> biome)
	{
		return isFreezing(biome.value());
	}

	public static boolean isFreezing(Biome biome)
	{
		return isFreezing(biome.getModifiedClimateSettings());
	}

	public static boolean isFreezing(ClimateSettings climate)
	{
		return isFreezing(climate.temperature());
	}

	private static boolean isFreezing(float temperature)
	{
		return temperature < 0.15F;
	}

	/**
	 * Biome categories are gone, so the biome tags that replaced them decide: hills and badlands
	 * (the old EXTREME_HILLS and MESA). Mountains are not counted here and only isMountain
	 * accepts them.
	 */
	public static boolean isHills(Holder<Biome> biome)
	{
		return biome.is(BiomeTags.IS_HILL) || biome.is(BiomeTags.IS_BADLANDS);
	}

	public static boolean isMountain(Holder<Biome> biome)
	{
		return biome.is(BiomeTags.IS_MOUNTAIN);
	}

	/**
	 * Climates no longer carry a precipitation type: without precipitation it is NONE, and
	 * otherwise snow below the temperature at which the host lets it snow (0.15), rain above.
	 */
	private static Precipitation getPrecipitation(ClimateSettings climate)
	{
		if (!climate.hasPrecipitation()) return Precipitation.NONE;
		return climate.temperature() < 0.15F ? Precipitation.SNOW : Precipitation.RAIN;
	}
}
