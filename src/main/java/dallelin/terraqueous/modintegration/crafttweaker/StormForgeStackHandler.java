/*
 * Wraps a CraftTweaker recipe as a storm forge handler: handleStack tests an item against the
 * ingredient, processStack turns it into the result once enough ticks pass or a strike occurs, and
 * isFinished reports the same completion condition. Result stacks are converted from CraftTweaker
 * form once, in the constructor, and each completion hands out a func_77946_l result of them
 * rather than the stored stack.
 */
package dallelin.terraqueous.modintegration.crafttweaker;

import crafttweaker.api.item.IIngredient;
import crafttweaker.api.item.IItemStack;
import crafttweaker.api.minecraft.CraftTweakerMC;

import javax.annotation.Nonnull;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dallelin.terraqueous.api.machines.IStormForgeStackHandler;
import dallelin.terraqueous.common.misc.StormForgeHelper;

class StormForgeStackHandler implements IStormForgeStackHandler
{
	private final IIngredient input;
	private final int ticksToComplete;
	private final ItemStack output;
	private final ItemStack altResult;
	private final boolean lightningStrikeOnComplete;
	
	StormForgeStackHandler(IItemStack result, IIngredient input, int ticksToComplete, boolean lightningStrikeOnComplete, IItemStack altResult)
	{
		this.output = CraftTweakerMC.getItemStack(result);
		this.input = input;
		this.altResult = CraftTweakerMC.getItemStack(altResult);
		// Negative durations are clamped, so -5 becomes 0 and any call with ticks of 0 already
		// counts as complete.
		this.ticksToComplete = Math.max(0, ticksToComplete);
		this.lightningStrikeOnComplete = lightningStrikeOnComplete;
	}

	@Override
	public boolean handleStack(@Nonnull ItemStack stack)
	{
		return input.matches(CraftTweakerMC.getIItemStack(stack));
	}

	@Override @Nonnull
	public ItemStack processStack(@Nonnull ItemStack stack, int ticks, boolean struck, World world, BlockPos pos)
	{
		// A strike with an alternative result set wins before the tick check is made.
		if (struck && !altResult.func_190926_b()) return altResult.func_77946_l();
		
		// Until then the input stack itself is handed back unchanged.
		if (ticks < ticksToComplete && !struck) return stack;
		
		if (lightningStrikeOnComplete)
		{
			world.func_72942_c(new EntityLightningBolt(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), false));
			StormForgeHelper.moveFire(world, pos);
		}
		
		return output.func_77946_l();
	}

	@Override
	public boolean isFinished(@Nonnull ItemStack stack, int ticks, boolean struck, World world, BlockPos pos)
	{
		return ticks >= ticksToComplete || struck;
	}

	@Override
	public boolean showBar(@Nonnull ItemStack stack)
	{
		return true;
	}

	@Override
	public int ticksToComplete(@Nonnull ItemStack stack)
	{
		return ticksToComplete;
	}
}
