/*
 * Stand-in for the NeoForge class ChunkRenderTypeSet: the block render layers a model draws in.
 * It keeps the layers it is given and holds only the members the mod calls.
 */
package net.neoforged.neoforge.client;

import java.util.List;

import net.minecraft.client.renderer.RenderType;

public final class ChunkRenderTypeSet
{
	private final List<RenderType> types;

	private ChunkRenderTypeSet(List<RenderType> types)
	{
		this.types = types;
	}

	public static ChunkRenderTypeSet of(RenderType... renderTypes)
	{
		return new ChunkRenderTypeSet(List.of(renderTypes));
	}

	public boolean contains(RenderType renderType)
	{
		return this.types.contains(renderType);
	}

	public List<RenderType> asList()
	{
		return this.types;
	}
}
