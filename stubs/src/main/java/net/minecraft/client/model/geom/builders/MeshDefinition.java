/*
 * Stand-in for the Minecraft client class MeshDefinition: the root part definition of a model. It
 * holds only the members the mod calls.
 */
package net.minecraft.client.model.geom.builders;

import java.util.List;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition
{
	private final PartDefinition root = new PartDefinition(List.of(), PartPose.ZERO);

	public PartDefinition getRoot()
	{
		return this.root;
	}
}
