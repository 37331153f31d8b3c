/*
 * Before ClientLevel looks up a block tint, this adds a BlockTintCache for any ColorResolver that
 * has none yet, so the lookup that follows finds a cache for the resolver it is given. Each new
 * cache fills itself by calling the level's own calculateBlockTint with that same resolver.
 */
package dallelin.terraqueous.mixins;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import net.minecraft.client.color.block.BlockTintCache;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ColorResolver;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientLevel.class)
public abstract class TA_Fix_EnsureColorCacheExistence
{
	/**
	 * This is the level's resolver-to-cache map, which is also written here.
	 */
	@Shadow @Final
	private Object2ObjectArrayMap<ColorResolver, BlockTintCache> tintCaches;

	@Shadow
	public abstract int calculateBlockTint(BlockPos pos, ColorResolver resolver);

	/**
	 * Ensure that all color resolvers have {@link BlockTintCache}s.
	 *
	 * @param pos Position,
	 * @param resolver ColorResolver,
	 * @param cir Original Function Return Value (Color)
	 */
	@Inject(method="getBlockTint", at=@At(value="HEAD"))
	private void terraqueous_EnsureColorCacheExistence(BlockPos pos, ColorResolver resolver, CallbackInfoReturnable<Integer> cir)
	{
		// Locking on the map keeps the containsKey check and the put together, so two threads
		// asking for a new resolver cannot both insert a cache.
		synchronized (tintCaches)
		{
			// A cache is created only when the resolver is missing; an existing cache is kept
			// along with its stored colors.
			if (!tintCaches.containsKey(resolver))
				tintCaches.put(resolver, new BlockTintCache(blockPos -> this.calculateBlockTint(blockPos, resolver)));
		}
	}
}
