/*
 * Stand-in for the NeoForge client interface IGeometryBakingContext: what a model file gives the
 * geometry it bakes (its name, textures and settings). It holds only the members the mod calls.
 */
package net.neoforged.neoforge.client.model.geometry;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.Material;

public interface IGeometryBakingContext
{
	String getModelName();

	Material getMaterial(String name);

	boolean useAmbientOcclusion();

	boolean isGui3d();

	boolean useBlockLight();

	ItemTransforms getTransforms();
}
