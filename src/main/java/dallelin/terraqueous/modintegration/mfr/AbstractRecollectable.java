/*
 * Adapts Terraqueous plants to the Industrial Foregoing plant recollectable API by putting a
 * config check in front of every public entry point. The final public methods read the
 * enableIndustrialForegoing setting on each call and only then delegate to the protected hooks
 * that subclasses implement: canHarvest, doHarvest, getNames and, optionally, checkNext. With the
 * setting off, no plant can be harvested, harvesting yields an empty list, checkNext is not
 * consulted and the names list holds one notice string.
 */
package dallelin.terraqueous.modintegration.mfr;

import com.buuz135.industrial.api.plant.PlantRecollectable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Configuration;

public abstract class AbstractRecollectable extends PlantRecollectable
{
	public AbstractRecollectable(String name)
	{
		super(name);
	}

	private boolean isEnabled()
	{
		return Configuration.INTEGRATION.enableIndustrialForegoing.get();
	}

	public final boolean canBeHarvested(Level world, BlockPos pos, BlockState state)
	{
		return this.isEnabled() && this.canHarvest(world, pos, state);
	}

	/**
	 * Checks to see if the plant can be harvested in its current state
	 * 
	 * @param world
	 * @param pos
	 * @param state
	 * @return boolean
	 */
	protected abstract boolean canHarvest(Level world, BlockPos pos, BlockState state);

	public final List<ItemStack> doHarvestOperation(Level world, BlockPos pos, BlockState state)
	{
		// The hook gets a new empty list to fill and return, while the disabled branch returns an
		// immutable empty list instead.
		return this.isEnabled() ? this.doHarvest(NonNullList.m_122779_(), world, pos, state) : Collections.emptyList();
	}

	/**
	 * Harvest the plant and return the results
	 * 
	 * @param list
	 * @param world
	 * @param pos
	 * @param state
	 * @return NonNullList<ItemStack>
	 */
	protected abstract NonNullList<ItemStack> doHarvest(NonNullList<ItemStack> list, Level world, BlockPos pos, BlockState state);

	public final boolean shouldCheckNextPlant(Level world, BlockPos pos, BlockState state)
	{
		return this.isEnabled() && this.checkNext(world, pos, state);
	}

	/**
	 * By default this answers true whenever support is enabled, and none of the subclasses here
	 * override it.
	 */
	protected boolean checkNext(Level world, BlockPos pos, BlockState state)
	{
		return true;
	}

	public final List<String> getRecollectablesNames()
	{
		return this.isEnabled() ? this.getNames(new ArrayList<>()) : List.of("Support Disabled in Terraqueous Configs");
	}

	@Nonnull
	protected abstract List<String> getNames(List<String> list);
}
