/*
 * Classifies a biome or its climate settings as wet, dry, hot, cold, freezing, hilly or
 * mountainous, for the generators that pick features per biome. Each climate test has a Biome
 * overload and a ClimateSettings overload, and both feed the same private threshold check, so
 * changing a threshold there changes both.
 */
package dallelin.terraqueous.common.worldgen;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biome.BiomeCategory;
import net.minecraft.world.level.biome.Biome.ClimateSettings;
import net.minecraft.world.level.biome.Biome.Precipitation;

public class BiomeHelper
{
	public static boolean isWet(Biome biome)
	{
		return isWet(biome.m_47548_());
	}

	public static boolean isWet(ClimateSettings climate)
	{
		return isWet(climate.f_47683_);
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
		return isDry(biome.m_47548_(), biome.m_47530_());
	}

	public static boolean isDry(ClimateSettings climate)
	{
		return isDry(climate.f_47683_, climate.f_47680_);
	}

	/**
	 * Either condition is enough, so downfall 0.5 with precipitation NONE counts as dry. The
	 * downfall cutoff equals the one in isFreezing, so every freezing climate is also dry.
	 */
	private static boolean isDry(float downfall, Precipitation precipitation)
	{
		return downfall < 0.15F || precipitation == Precipitation.NONE;
	}

	public static boolean isHot(Biome biome)
	{
		return isHot(biome.m_47554_());
	}

	public static boolean isHot(ClimateSettings climate)
	{
		return isHot(climate.f_47681_);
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
		return isCold(biome.m_47548_(), biome.m_47530_());
	}

	public static boolean isCold(ClimateSettings climate)
	{
		return isCold(climate.f_47683_, climate.f_47680_);
	}

	/**
	 * Reads downfall and precipitation, not temperature: downfall 0.2 with rain is cold, and so is
	 * any downfall with SNOW.
	 */
	private static boolean isCold(float downfall, Precipitation precipitation)
	{
		return downfall < 0.3F || precipitation == Precipitation.SNOW;
	}

	public static boolean isFreezing(Biome biome)
	{
		return isFreezing(biome.m_47548_());
	}

	public static boolean isFreezing(ClimateSettings climate)
	{
		return isFreezing(climate.f_47683_);
	}

	private static boolean isFreezing(float downfall)
	{
		return downfall < 0.15F;
	}

	public static boolean isHills(Biome biome)
	{
		return isHills(biome.m_47567_());
	}

	/**
	 * MOUNTAIN is not counted here and only isMountain accepts it, so the two terrain tests never
	 * both hold for one category.
	 */
	public static boolean isHills(BiomeCategory category)
	{
		return switch (category)
		{
			case EXTREME_HILLS, MESA -> true;
			default -> false;
		};
	}

	public static boolean isMountain(Biome biome)
	{
		return isMountain(biome.m_47567_());
	}

	public static boolean isMountain(BiomeCategory category)
	{
		return (category == BiomeCategory.MOUNTAIN);
	}
}
