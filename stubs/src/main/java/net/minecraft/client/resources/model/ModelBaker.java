/*
 * Stand-in for the Minecraft client interface ModelBaker, with the NeoForge extension methods: what
 * a model being baked uses to load and bake the models it refers to. It holds only the members the
 * mod calls or overrides.
 */
package net.minecraft.client.resources.model;

import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public interface ModelBaker
{
	UnbakedModel getModel(ResourceLocation location);

	BakedModel bake(ResourceLocation location, ModelState state);

	UnbakedModel getTopLevelModel(ModelResourceLocation location);

	BakedModel bake(ResourceLocation location, ModelState state, Function<Material, TextureAtlasSprite> sprites);

	BakedModel bakeUncached(UnbakedModel model, ModelState state, Function<Material, TextureAtlasSprite> sprites);

	Function<Material, TextureAtlasSprite> getModelTextureGetter();
}
