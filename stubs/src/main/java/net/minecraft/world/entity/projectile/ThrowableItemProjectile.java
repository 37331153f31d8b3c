/*
 * Stand-in for the Minecraft host class ThrowableItemProjectile: a thrown projectile that carries
 * the stack it was thrown as. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile
{
	private ItemStack item = ItemStack.EMPTY;

	public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level)
	{
		super(type, level);
	}

	public void setItem(ItemStack stack)
	{
		this.item = stack.copyWithCount(1);
	}

	public ItemStack getItem()
	{
		return this.item;
	}
}
