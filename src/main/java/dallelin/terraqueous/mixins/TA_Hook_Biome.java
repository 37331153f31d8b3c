package dallelin.terraqueous.mixins;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import dallelin.terraqueous.client.misc.FoliageColor;

@Mixin(Biome.class)
public class TA_Hook_Biome
{
	/**
	 * Records the humidity of this biome in {@link FoliageColor#RAINFALL_MAP} before computing the vanilla foliage color.
	 * @param temperature double,
	 * @param humidity double,
	 * @return RGB
	 */
	@WrapOperation(method="getFoliageColorFromTexture", at=@At(value="INVOKE", target="Lnet/minecraft/world/level/FoliageColor;get(DD)I"))
	private int terraqueous_fixCloudFluidRender(double temperature, double humidity, Operation<Integer> original)
	{
		// Only the first humidity seen for each biome is kept, and only biomes whose foliage color
		// comes from the texture are recorded.
		FoliageColor.RAINFALL_MAP.putIfAbsent((Biome)(Object)this, humidity);
		return original.call(new Object[]{temperature, humidity});
	}
}
