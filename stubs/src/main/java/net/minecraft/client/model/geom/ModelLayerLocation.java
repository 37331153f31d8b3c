/*
 * Stand-in for the Minecraft client class ModelLayerLocation: the name of a model layer, a model id
 * and a layer such as "main". It keeps both.
 */
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer)
{
	public ResourceLocation getModel()
	{
		return this.model;
	}

	public String getLayer()
	{
		return this.layer;
	}

	@Override
	public String toString()
	{
		return this.model + "#" + this.layer;
	}
}
