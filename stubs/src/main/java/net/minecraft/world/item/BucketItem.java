/*
 * Stand-in for the Minecraft host class BucketItem: a bucket holding one fluid, or none. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item
{
	public final Fluid content;

	public BucketItem(Fluid content, Item.Properties properties)
	{
		super(properties);
		this.content = content;
	}
}
