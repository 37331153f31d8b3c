/*
 * Swaps the feature that GrassBlock's bone-meal placement uses. One hook stores the
 * configured-feature list local per thread, and a second hook at the same point picks a random
 * entry from it.
 */
package dallelin.terraqueous.mixins;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.At.Shift;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import dallelin.core.common.Function;

@Mixin(GrassBlock.class)
public class TA_BoneMealFlowerFix
{
	/**
	 * Per-thread slot that is never cleared, so it holds the last list stored on that thread.
	 */
	@Unique private static final ThreadLocal<List<ConfiguredFeature<?, ?>>> CACHED_LIST = new ThreadLocal<>();

	@ModifyVariable(method = "performBonemeal", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/levelgen/feature/configurations/RandomPatchConfiguration;feature()Lnet/minecraft/core/Holder;", shift = Shift.BY, by = 2))
	private List<ConfiguredFeature<?, ?>> terraqueous_BoneMealFlowerFix(List<ConfiguredFeature<?, ?>> list)
	{
		// The list is returned unchanged; storing it is the only effect.
		CACHED_LIST.set(list);
		return list;
	}

	// Replaces the placed feature with one picked at random from the cached flower feature list
	@ModifyVariable(method = "performBonemeal", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/levelgen/feature/configurations/RandomPatchConfiguration;feature()Lnet/minecraft/core/Holder;", shift = Shift.BY, by = 2))
	private Holder<PlacedFeature> terraqueous_BoneMealFlowerFix(Holder<PlacedFeature> entry)
	{
		List<ConfiguredFeature<?, ?>> list = CACHED_LIST.get();
		// With three entries, nextInt(3) yields 0 to 2; that element's f_65378_ value is cast to
		// RandomPatchConfiguration and its f_191304_ holder is returned. A null or empty list
		// keeps entry.
		return (list == null || list.isEmpty() ? entry : ((RandomPatchConfiguration)list.get(Function.random.nextInt(list.size())).f_65378_()).f_191304_());
	}
}
