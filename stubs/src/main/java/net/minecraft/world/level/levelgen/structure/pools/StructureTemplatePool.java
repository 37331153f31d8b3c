/*
 * Stand-in for the Minecraft host class StructureTemplatePool: a jigsaw pool's weighted pieces,
 * kept both as (piece, weight) pairs and as the flat list with each piece repeated weight times.
 * The host applies the mod's accessor mixin to it; the stand-in does the same by implementing the
 * accessor. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import dallelin.terraqueous.mixins.TA_Accessor_StructurePool;

public class StructureTemplatePool implements TA_Accessor_StructurePool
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

	@Override
	public List<Pair<StructurePoolElement, Integer>> getRawTemplates()
	{
		return this.rawTemplates;
	}

	@Override
	public ObjectArrayList<StructurePoolElement> getTemplates()
	{
		return this.templates;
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
