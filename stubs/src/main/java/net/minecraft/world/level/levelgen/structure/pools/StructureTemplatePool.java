/*
 * Stand-in for the Minecraft host class StructureTemplatePool: a jigsaw pool's weighted pieces,
 * kept both as (piece, weight) pairs and as the flat list with each piece repeated weight times.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

public class StructureTemplatePool
{
	private final List<Pair<StructurePoolElement, Integer>> rawTemplates;
	private final ObjectArrayList<StructurePoolElement> templates;

	public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> rawTemplates)
	{
		this.rawTemplates = rawTemplates;
		this.templates = new ObjectArrayList<>();
		for (Pair<StructurePoolElement, Integer> pair : rawTemplates)
			for (int i = 0; i < pair.getSecond(); i++) this.templates.add(pair.getFirst());
	}

	public int size()
	{
		return this.templates.size();
	}

	public enum Projection
	{
		TERRAIN_MATCHING,
		RIGID
	}
}
