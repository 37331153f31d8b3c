/*
 * Stand-in for the Minecraft host class TreeGrower: names the tree a sapling grows into. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.block.grower;

public final class TreeGrower
{
	public static final TreeGrower OAK = new TreeGrower("oak");

	private final String name;

	public TreeGrower(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
