/*
 * Stand-in for the Minecraft host class LegacySinglePoolElement: a single-template pool piece in
 * the older placement form. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class LegacySinglePoolElement extends SinglePoolElement
{
	protected LegacySinglePoolElement(String template, Holder<StructureProcessorList> processors, StructureTemplatePool.Projection projection)
	{
		super(template, processors, projection);
	}
}
