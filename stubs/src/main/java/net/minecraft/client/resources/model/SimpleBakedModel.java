/*
 * Stand-in for the Minecraft client class SimpleBakedModel: a baked model of fixed quads. It keeps
 * what it is given and holds only the members the mod calls.
 */
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps a baked model's face lists, flags, particle texture, transforms and overrides as given,
 * and hands them back unchanged. getQuads gives the unculled list for a null side; for any other
 * side it gives that side's list, or an empty list where none is kept.
 */
public class SimpleBakedModel implements BakedModel
{
	protected final List<BakedQuad> unculledFaces;
	protected final Map<Direction, List<BakedQuad>> culledFaces;
	protected final boolean hasAmbientOcclusion;
	protected final boolean isGui3d;
	protected final boolean usesBlockLight;
	protected final TextureAtlasSprite particleIcon;
	protected final ItemTransforms transforms;
	protected final ItemOverrides overrides;

	public SimpleBakedModel(List<BakedQuad> unculledFaces, Map<Direction, List<BakedQuad>> culledFaces, boolean hasAmbientOcclusion, boolean usesBlockLight, boolean isGui3d, TextureAtlasSprite particleIcon, ItemTransforms transforms, ItemOverrides overrides)
	{
		this.unculledFaces = unculledFaces;
		this.culledFaces = culledFaces;
		this.hasAmbientOcclusion = hasAmbientOcclusion;
		this.usesBlockLight = usesBlockLight;
		this.isGui3d = isGui3d;
		this.particleIcon = particleIcon;
		this.transforms = transforms;
		this.overrides = overrides;
	}

	@Override
	public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand)
	{
		return side == null ? this.unculledFaces : this.culledFaces.getOrDefault(side, List.of());
	}

	@Override
	public boolean useAmbientOcclusion()
	{
		return this.hasAmbientOcclusion;
	}

	@Override
	public boolean isGui3d()
	{
		return this.isGui3d;
	}

	@Override
	public boolean usesBlockLight()
	{
		return this.usesBlockLight;
	}

	@Override
	public boolean isCustomRenderer()
	{
		return false;
	}

	@Override
	public TextureAtlasSprite getParticleIcon()
	{
		return this.particleIcon;
	}

	@Override
	public ItemTransforms getTransforms()
	{
		return this.transforms;
	}

	@Override
	public ItemOverrides getOverrides()
	{
		return this.overrides;
	}
}
