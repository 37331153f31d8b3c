/*
 * Stand-in for the NeoForge class ModifiableBiomeInfo: the parts of a biome that biome modifiers
 * may change, as the biome was loaded and as the modifiers left it. It holds only the members the
 * mod calls and the server's start applies the modifiers with.
 */
package net.neoforged.neoforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;

public class ModifiableBiomeInfo
{
	private final BiomeInfo originalBiomeInfo;
	private BiomeInfo modifiedBiomeInfo;

	public ModifiableBiomeInfo(BiomeInfo originalBiomeInfo)
	{
		this.originalBiomeInfo = originalBiomeInfo;
	}

	/**
	 * The biome's parts after the modifiers, or as loaded before they are applied.
	 */
	public BiomeInfo get()
	{
		return this.modifiedBiomeInfo == null ? this.originalBiomeInfo : this.modifiedBiomeInfo;
	}

	/**
	 * Runs every modifier on the biome, phase by phase, and keeps what they built. The stand-in's
	 * biomes are loaded with no features of their own, so the builder starts empty.
	 */
	public void applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> biomeModifiers)
	{
		BiomeInfo.Builder builder = new BiomeInfo.Builder();
		for (BiomeModifier.Phase phase : BiomeModifier.Phase.values())
			for (BiomeModifier modifier : biomeModifiers) modifier.modify(biome, phase, builder);
		this.modifiedBiomeInfo = builder.build();
	}

	public record BiomeInfo(BiomeGenerationSettings generationSettings)
	{
		public static class Builder
		{
			private final BiomeGenerationSettingsBuilder generationSettings = new BiomeGenerationSettingsBuilder();

			public BiomeGenerationSettingsBuilder getGenerationSettings()
			{
				return this.generationSettings;
			}

			public BiomeInfo build()
			{
				return new BiomeInfo(this.generationSettings.build());
			}
		}
	}
}
