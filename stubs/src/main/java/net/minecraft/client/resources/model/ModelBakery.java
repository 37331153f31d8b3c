/*
 * Stand-in for the Minecraft client class ModelBakery: the loaded block and item models by id. It
 * keeps the models it is given; an id it does not hold reads as the missing model. It holds only
 * the members the mod calls.
 */
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;

public class ModelBakery
{
	public static final ResourceLocation MISSING_MODEL_LOCATION = ResourceLocation.withDefaultNamespace("builtin/missing");

	private final Map<ResourceLocation, UnbakedModel> unbakedCache = new HashMap<>();

	public ModelBakery(Map<ResourceLocation, UnbakedModel> models)
	{
		this.unbakedCache.putAll(models);
		this.unbakedCache.putIfAbsent(MISSING_MODEL_LOCATION, new BlockModel(null, List.of(), Map.of(), null, null, ItemTransforms.NO_TRANSFORMS, List.of()));
	}

	public UnbakedModel getModel(ResourceLocation location)
	{
		UnbakedModel model = this.unbakedCache.get(location);
		return model != null ? model : this.unbakedCache.get(MISSING_MODEL_LOCATION);
	}
}
