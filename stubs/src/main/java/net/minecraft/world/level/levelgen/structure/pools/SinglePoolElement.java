/*
 * Stand-in for the Minecraft host class SinglePoolElement: a pool piece made of one structure
 * template, named by its id. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class SinglePoolElement extends StructurePoolElement
{
	protected final String template;
	protected final Holder<StructureProcessorList> processors;

	protected SinglePoolElement(String template, Holder<StructureProcessorList> processors, StructureTemplatePool.Projection projection)
	{
		super(projection);
		this.template = template;
		this.processors = processors;
	}

	@Override
	public String toString()
	{
		return "Single[" + this.template + "]";
	}
}
