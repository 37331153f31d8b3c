/*
 * Stand-in for the Minecraft host class ItemEntity: a stack lying in the world, with its pickup
 * delay. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity
{
	private final ItemStack item;
	private int pickupDelay;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item)
	{
		super(null, level);
		this.setPos(x, y, z);
		this.item = item;
	}

	public ItemStack getItem()
	{
		return this.item;
	}

	public void setDefaultPickUpDelay()
	{
		this.pickupDelay = 10;
	}

	public int getPickupDelay()
	{
		return this.pickupDelay;
	}
}
