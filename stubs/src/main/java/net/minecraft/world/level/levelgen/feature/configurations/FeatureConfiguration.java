/*
 * Stand-in for the Minecraft host interface FeatureConfiguration: the settings a feature is
 * placed with. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration
{
	NoneFeatureConfiguration NONE = NoneFeatureConfiguration.INSTANCE;
}
