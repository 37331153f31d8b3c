/*
 * Stand-in for the NeoForge client event ModelEvent, posted on the mod bus while models load: mods
 * add geometry loaders, and see the bakery, its textures and the baked models once baking is done.
 * It holds only the members the mod calls.
 */
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;

public abstract class ModelEvent extends Event
{
	public static class RegisterGeometryLoaders extends ModelEvent implements IModBusEvent
	{
		private final Map<ResourceLocation, IGeometryLoader<?>> loaders = new LinkedHashMap<>();

		public void register(ResourceLocation key, IGeometryLoader<?> loader)
		{
			if (this.loaders.putIfAbsent(key, loader) != null) throw new IllegalStateException("Geometry loader already registered: " + key);
		}

		public Map<ResourceLocation, IGeometryLoader<?>> getLoaders()
		{
			return this.loaders;
		}
	}

	public static class ModifyBakingResult extends ModelEvent implements IModBusEvent
	{
		private final Map<ModelResourceLocation, BakedModel> models;
		private final Function<Material, TextureAtlasSprite> textureGetter;
		private final ModelBakery modelBakery;

		public ModifyBakingResult(Map<ModelResourceLocation, BakedModel> models, Function<Material, TextureAtlasSprite> textureGetter, ModelBakery modelBakery)
		{
			this.models = models;
			this.textureGetter = textureGetter;
			this.modelBakery = modelBakery;
		}

		public Map<ModelResourceLocation, BakedModel> getModels()
		{
			return this.models;
		}

		public Function<Material, TextureAtlasSprite> getTextureGetter()
		{
			return this.textureGetter;
		}

		public ModelBakery getModelBakery()
		{
			return this.modelBakery;
		}
	}
}
