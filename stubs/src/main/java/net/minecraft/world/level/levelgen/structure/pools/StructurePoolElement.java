/*
 * Stand-in for the Minecraft host class StructurePoolElement: one piece a jigsaw pool can pick,
 * with its projection. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public abstract class StructurePoolElement
{
	private StructureTemplatePool.Projection projection;

	protected StructurePoolElement(StructureTemplatePool.Projection projection)
	{
		this.projection = projection;
	}

	public StructureTemplatePool.Projection getProjection()
	{
		return this.projection;
	}

	public StructurePoolElement setProjection(StructureTemplatePool.Projection projection)
	{
		this.projection = projection;
		return this;
	}

	public static Function<StructureTemplatePool.Projection, LegacySinglePoolElement> legacy(String id, Holder<StructureProcessorList> processors)
	{
		return projection -> new LegacySinglePoolElement(id, processors, projection);
	}
}
