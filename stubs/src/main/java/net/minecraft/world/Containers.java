/*
 * Stand-in for the Minecraft host class Containers: spills item stacks into the level as item
 * entities. It holds only the members the mod calls.
 */
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers
{
	/**
	 * Adds the stack to the level as an item entity at the position; an empty stack adds nothing.
	 */
	public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack)
	{
		if (stack.isEmpty()) return;
		ItemEntity entity = new ItemEntity(level, x, y, z, stack);
		level.addFreshEntity(entity);
	}
}
