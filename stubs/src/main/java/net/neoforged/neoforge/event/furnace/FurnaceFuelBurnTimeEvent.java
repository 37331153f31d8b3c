/*
 * Stand-in for the NeoForge event FurnaceFuelBurnTimeEvent: posted to find how long a stack burns
 * as fuel. Setting a burn time also cancels the event, so later listeners see it as decided. It
 * holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.furnace;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class FurnaceFuelBurnTimeEvent extends Event implements ICancellableEvent
{
	private final ItemStack itemStack;
	private final RecipeType<?> recipeType;
	private int burnTime;

	public FurnaceFuelBurnTimeEvent(ItemStack itemStack, int burnTime, RecipeType<?> recipeType)
	{
		this.itemStack = itemStack;
		this.burnTime = burnTime;
		this.recipeType = recipeType;
	}

	public ItemStack getItemStack()
	{
		return this.itemStack;
	}

	public RecipeType<?> getRecipeType()
	{
		return this.recipeType;
	}

	public void setBurnTime(int burnTime)
	{
		if (burnTime >= 0)
		{
			this.burnTime = burnTime;
			this.setCanceled(true);
		}
	}

	public int getBurnTime()
	{
		return this.burnTime;
	}
}
