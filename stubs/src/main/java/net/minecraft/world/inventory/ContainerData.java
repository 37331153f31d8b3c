/*
 * Stand-in for the Minecraft host interface ContainerData: numbered int values a menu syncs. It
 * holds only the members the mod calls or overrides.
 */
package net.minecraft.world.inventory;

public interface ContainerData
{
	int get(int index);

	void set(int index, int value);

	int getCount();
}
