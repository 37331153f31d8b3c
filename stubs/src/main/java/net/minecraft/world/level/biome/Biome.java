/*
 * Stand-in for the Minecraft host class Biome. It holds only the members the mod calls, the
 * methods the mod's invoker calls and the parts NeoForge's biome modifiers change.
 */
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

import dallelin.terraqueous.mixins.TA_Invoker_Biome;

public class Biome implements TA_Invoker_Biome
{
	private final int foliageColor;

	public Biome(int foliageColor)
	{
		this.foliageColor = foliageColor;
	}

	private int getFoliageColorFromTexture()
	{
		return this.foliageColor;
	}

	@Override
	public int invoke_getFoliageColorFromTexture()
	{
		return this.getFoliageColorFromTexture();
	}

	private ClimateSettings climateSettings = new ClimateSettings(true, 0.8F, TemperatureModifier.NONE, 0.4F);

	public Biome(int foliageColor, ClimateSettings climateSettings)
	{
		this(foliageColor);
		this.climateSettings = climateSettings;
	}

	/**
	 * The climate after biome modifiers; the stand-in's modifiers change only features, so the
	 * biome's own.
	 */
	public ClimateSettings getModifiedClimateSettings()
	{
		return this.climateSettings;
	}

	public boolean hasPrecipitation()
	{
		return this.climateSettings.hasPrecipitation();
	}

	public float getBaseTemperature()
	{
		return this.climateSettings.temperature();
	}

	/**
	 * Snow where the temperature is below 0.15, rain elsewhere, nothing without precipitation;
	 * the stand-in has no height cooling, so the base temperature decides.
	 */
	public Precipitation getPrecipitationAt(BlockPos pos)
	{
		if (!this.hasPrecipitation()) return Precipitation.NONE;
		return this.getBaseTemperature() < 0.15F ? Precipitation.SNOW : Precipitation.RAIN;
	}

	private final ModifiableBiomeInfo modifiableBiomeInfo = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(BiomeGenerationSettings.EMPTY));

	/**
	 * The biome's parts that NeoForge's biome modifiers change as the server starts.
	 */
	public ModifiableBiomeInfo modifiableBiomeInfo()
	{
		return this.modifiableBiomeInfo;
	}

	public BiomeGenerationSettings getGenerationSettings()
	{
		return this.modifiableBiomeInfo.get().generationSettings();
	}

	public record ClimateSettings(boolean hasPrecipitation, float temperature, TemperatureModifier temperatureModifier, float downfall)
	{
	}

	public enum TemperatureModifier
	{
		NONE,
		FROZEN
	}

	public enum Precipitation
	{
		NONE,
		RAIN,
		SNOW
	}

	/**
	 * The one biome of the stand-in's levels: temperate, with rain and no foliage colour of its own.
	 */
	public static final Holder<Biome> PLAINS = Holder.direct(new Biome(0x77AB2F));
}
