package dallelin.terraqueous.mixins;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FireBlock.class)
public interface TA_Accessor_FireBlock
{
	/**
	 * The fire block's own table of how readily each block burns away; blocks not in it read 0.
	 */
	@Accessor("burnOdds")
	Object2IntMap<Block> getBurnOdds();

	/**
	 * The fire block's table of how readily each block catches fire; blocks not in it read 0.
	 */
	@Accessor("igniteOdds")
	Object2IntMap<Block> getIgniteOdds();
}
