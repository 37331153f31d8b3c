/*
 * Stand-in for the Minecraft host record Unbreakable: marks a stack that takes no damage. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip)
{
}
