/*
 * Stand-in for the Minecraft client interface WaterPatchModel: a boat model with a part that hides
 * the water inside the hull. It holds only the members the mod calls.
 */
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public interface WaterPatchModel
{
	ModelPart waterPatch();
}
