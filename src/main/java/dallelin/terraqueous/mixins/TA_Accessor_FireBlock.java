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
	 * The live table of how readily fire spreads to each block; reading it copies nothing.
	 */
	@Accessor("igniteOdds")
	Object2IntMap<Block> getIgniteOdds();

	/**
	 * The live table of how quickly each block burns away.
	 */
	@Accessor("burnOdds")
	Object2IntMap<Block> getBurnOdds();
}
