/*
 * Stand-in for the Minecraft host record ConfiguredFeature: a feature with its configuration. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.feature;

public record ConfiguredFeature<FC, F>(F feature, FC config)
{
}
