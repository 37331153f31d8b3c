/*
 * Client-side hook on ClientLevel.getBlockTint that adds a tint cache for any colour resolver
 * missing from the level's f_104558_ map. It runs at HEAD, before the original body, so the map
 * gains an entry the first time a resolver is queried, and later calls find the key and add
 * nothing. Each new BlockTintCache computes its values by calling m_104762_ with the requested
 * position and that same resolver.
 */
package dallelin.terraqueous.mixins;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import net.minecraft.client.color.block.BlockTintCache;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ColorResolver;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@OnlyIn(Dist.CLIENT)
@Mixin(ClientLevel.class)
public abstract class MixinClientWorldBlockColorAccessor
{
	@Final
	@Shadow
	private Object2ObjectArrayMap<ColorResolver, BlockTintCache> f_104558_;

	@Shadow
	public abstract int m_104762_(BlockPos pos, ColorResolver colorResolver);

	@Inject(method = "getBlockTint", at = @At("HEAD"))
	protected void terraqueous_getBlockTint_EnsureColorCacheExistence(BlockPos pos, ColorResolver resolver, CallbackInfoReturnable<Integer> cir)
	{
		synchronized (this.f_104558_)
		{
			if (!this.f_104558_.containsKey(resolver))
			{
				this.f_104558_.put(resolver, new BlockTintCache((blockPos) -> this.m_104762_(blockPos, resolver)));
			}
		}
	}
}
