/*
 * Stand-in for the Minecraft host interface BooleanOp. It holds only the members the mod calls.
 */
package net.minecraft.world.phys.shapes;

public interface BooleanOp
{
	BooleanOp ONLY_FIRST = (first, second) -> first && !second;

	boolean apply(boolean first, boolean second);
}
