/*
 * Stand-in for the NeoForge class ModifiableBiomeInfo: the parts of a biome that biome modifiers
 * may change. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.common.world;

public class ModifiableBiomeInfo
{
	public record BiomeInfo()
	{
		public static class Builder
		{
			private final BiomeGenerationSettingsBuilder generationSettings = new BiomeGenerationSettingsBuilder();

			public BiomeGenerationSettingsBuilder getGenerationSettings()
			{
				return this.generationSettings;
			}
		}
	}
}
