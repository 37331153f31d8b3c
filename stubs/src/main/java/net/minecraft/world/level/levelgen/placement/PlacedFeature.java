/*
 * Stand-in for the Minecraft host record PlacedFeature. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.placement;

public record PlacedFeature()
{
}
