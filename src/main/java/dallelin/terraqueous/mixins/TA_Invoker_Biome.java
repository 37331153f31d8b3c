/*
 * Lets code cast a Biome to this interface to call its private getFoliageColorFromTexture method.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Biome.class)
public interface TA_Invoker_Biome
{
	@Invoker("getFoliageColorFromTexture")
	int invoke_getFoliageColorFromTexture();
}
