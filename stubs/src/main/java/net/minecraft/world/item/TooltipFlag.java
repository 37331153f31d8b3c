/*
 * Stand-in for the Minecraft host interface TooltipFlag: whether advanced tooltips are shown. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.item;

public interface TooltipFlag
{
	TooltipFlag NORMAL = () -> false;
	TooltipFlag ADVANCED = () -> true;

	boolean isAdvanced();
}
