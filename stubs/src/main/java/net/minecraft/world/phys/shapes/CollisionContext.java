/*
 * Stand-in for the Minecraft host interface CollisionContext. It holds only the members the mod
 * calls.
 */
package net.minecraft.world.phys.shapes;

public interface CollisionContext
{
	static CollisionContext empty()
	{
		return new CollisionContext()
		{
		};
	}
}
