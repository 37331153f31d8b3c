/*
 * Stand-in for the Minecraft host record DyedItemColor: the RGB colour an item is dyed with and
 * whether its tooltip says so. It holds only the members the mod calls.
 */
package net.minecraft.world.item.component;

public record DyedItemColor(int rgb, boolean showInTooltip)
{
}
