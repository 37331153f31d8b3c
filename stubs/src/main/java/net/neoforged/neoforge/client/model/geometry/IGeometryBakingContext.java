/*
 * Stand-in for the NeoForge client interface IGeometryBakingContext: what a model file gives the
 * geometry it bakes (its name, textures and settings). It holds only the members the mod calls.
 */
package net.neoforged.neoforge.client.model.geometry;

public interface IGeometryBakingContext
{
	String getModelName();
}
