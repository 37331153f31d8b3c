/*
 * Stand-in for the NeoForge interface BiomeModifier: changes a biome's settings in phases while the
 * server loads its biomes. It holds only the members the mod calls or overrides.
 */
package net.neoforged.neoforge.common.world;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface BiomeModifier
{
	void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

	MapCodec<? extends BiomeModifier> codec();

	enum Phase
	{
		BEFORE_EVERYTHING,
		ADD,
		REMOVE,
		MODIFY,
		AFTER_EVERYTHING
	}
}
