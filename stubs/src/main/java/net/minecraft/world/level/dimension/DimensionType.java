/*
 * Stand-in for the Minecraft host record DimensionType: the build height range, the logical
 * height and the effects id of a dimension. It holds only the members the mod calls.
 */
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceLocation;

public record DimensionType(int minY, int height, int logicalHeight, ResourceLocation effectsLocation)
{

	/**
	 * Water boils away here; in the host that is the Nether, the dimension drawn with its effects.
	 */
	public boolean ultraWarm()
	{
		return ResourceLocation.withDefaultNamespace("the_nether").equals(this.effectsLocation);
	}
}
