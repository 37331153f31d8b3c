/*
 * Stand-in for the Minecraft host class TreeGrower: the name of the trees a sapling grows into. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.block.grower;

public record TreeGrower(String name)
{
	public static final TreeGrower OAK = new TreeGrower("oak");
}
