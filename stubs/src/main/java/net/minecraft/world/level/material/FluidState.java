/*
 * Stand-in for the Minecraft host class FluidState: a fluid and whether it is a source. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record FluidState(Fluid getType, boolean isSource)
{
	public boolean isEmpty()
	{
		return this.getType == Fluids.EMPTY;
	}

	public boolean is(TagKey<Fluid> tag)
	{
		return this.getType.builtInRegistryHolder().is(tag);
	}

	/**
	 * The block that holds the fluid: water for water, air for anything else.
	 */
	public BlockState createLegacyBlock()
	{
		return this.getType == Fluids.WATER ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState();
	}
}
