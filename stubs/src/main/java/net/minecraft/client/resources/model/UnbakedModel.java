/*
 * Stand-in for the Minecraft client interface UnbakedModel: a loaded model before baking. It holds
 * only the members the mod calls.
 */
package net.minecraft.client.resources.model;

import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public interface UnbakedModel
{
	void resolveParents(Function<ResourceLocation, UnbakedModel> resolver);

	BakedModel bake(ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState state);
}
