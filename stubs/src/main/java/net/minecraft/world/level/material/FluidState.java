/*
 * Stand-in for the Minecraft host class FluidState: a fluid and whether it is a source. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.tags.TagKey;

public record FluidState(Fluid getType, boolean isSource)
{
	public boolean isEmpty()
	{
		return this.getType == Fluids.EMPTY;
	}

	/**
	 * The liquid block that holds this fluid, or air for a fluid no block holds.
	 */
	public BlockState createLegacyBlock()
	{
		if (!this.isEmpty())
			for (Block block : BuiltInRegistries.BLOCK)
				if (block instanceof LiquidBlock && block.defaultBlockState().getFluidState().getType() == this.getType()) return block.defaultBlockState();
		return Blocks.AIR.defaultBlockState();
	}

	public boolean is(TagKey<Fluid> tag)
	{
		return this.getType.builtInRegistryHolder().is(tag);
	}
}
