/*
 * Merges into the fire block class and adds the interface to it, so callers can reach the
 * protected flammability setter through that interface type.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import dallelin.terraqueous.common.misc.TerraMakeFlammable;

@Mixin(FireBlock.class)
public abstract class TA_FireBlock implements TerraMakeFlammable
{
	/**
	 * Refers to the fire block's own existing method rather than declaring a new one.
	 */
	@Shadow
	protected abstract void setFlammable(Block block, int encouragement, int flammability);

	@Override
	public void makeFlammable(Block block, int encouragement, int flammability)
	{
		setFlammable(block, encouragement, flammability);
	}
}
