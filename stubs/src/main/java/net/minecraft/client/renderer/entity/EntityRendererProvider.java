/*
 * Stand-in for the Minecraft client interface EntityRendererProvider and its Context: makes the
 * renderer of an entity type from the models the client has. The context keeps the layer
 * definitions by name and bakes them on request. It holds only the members the mod calls.
 */
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity>
{
	EntityRenderer<T> create(Context context);

	class Context
	{
		private final Map<ModelLayerLocation, LayerDefinition> layers;

		public Context(Map<ModelLayerLocation, LayerDefinition> layers)
		{
			this.layers = layers;
		}

		public ModelPart bakeLayer(ModelLayerLocation layer)
		{
			LayerDefinition definition = this.layers.get(layer);
			if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
			return definition.bakeRoot();
		}
	}
}
