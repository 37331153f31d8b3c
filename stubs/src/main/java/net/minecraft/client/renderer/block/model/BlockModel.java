/*
 * Stand-in for the Minecraft client class BlockModel: a model file with its parent, elements and
 * texture variables. It keeps what it is given, resolves its parent and texture variables, and
 * bakes into a model with its particle texture and no faces (the stand-in loads no elements). It
 * holds only the members the mod calls.
 */
package net.minecraft.client.renderer.block.model;

import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.ResourceLocation;

public class BlockModel implements UnbakedModel
{
	private final List<BlockElement> elements;
	private final Boolean hasAmbientOcclusion;
	private final BlockModel.GuiLight guiLight;
	private final ItemTransforms transforms;
	private final List<ItemOverride> overrides;
	public final Map<String, Either<Material, String>> textureMap;
	public BlockModel parent;
	public ResourceLocation parentLocation;

	public BlockModel(ResourceLocation parentLocation, List<BlockElement> elements, Map<String, Either<Material, String>> textureMap, Boolean hasAmbientOcclusion, BlockModel.GuiLight guiLight, ItemTransforms transforms, List<ItemOverride> overrides)
	{
		this.parentLocation = parentLocation;
		this.elements = elements;
		this.textureMap = textureMap;
		this.hasAmbientOcclusion = hasAmbientOcclusion;
		this.guiLight = guiLight;
		this.transforms = transforms;
		this.overrides = overrides;
	}

	@Override
	public void resolveParents(Function<ResourceLocation, UnbakedModel> resolver)
	{
		// Each model in the chain resolves its own parent, as the host does.
		for (BlockModel model = this; model != null && model.parentLocation != null && model.parent == null; model = model.parent)
		{
			if (resolver.apply(model.parentLocation) instanceof BlockModel found && found != model) model.parent = found;
			else break;
		}
	}

	/**
	 * The texture of a variable: this model's own entry first, then its parents'; a "#name" value
	 * points at another variable.
	 */
	public Material getMaterial(String name)
	{
		String variable = name.startsWith("#") ? name.substring(1) : name;

		for (int depth = 0; depth < 16; ++depth)
		{
			Either<Material, String> entry = this.findTextureEntry(variable);
			if (entry == null) break;
			if (entry.left().isPresent()) return entry.left().get();
			variable = entry.right().get();
		}

		return new Material(TextureAtlas.LOCATION_BLOCKS, ResourceLocation.withDefaultNamespace("missingno"));
	}

	private Either<Material, String> findTextureEntry(String name)
	{
		for (BlockModel model = this; model != null; model = model.parent)
		{
			Either<Material, String> entry = model.textureMap.get(name);
			if (entry != null) return entry;
		}

		return null;
	}

	public boolean hasAmbientOcclusion()
	{
		if (this.hasAmbientOcclusion != null) return this.hasAmbientOcclusion;
		return this.parent == null || this.parent.hasAmbientOcclusion();
	}

	@Override
	public BakedModel bake(ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter, ModelState state)
	{
		TextureAtlasSprite particle = spriteGetter.apply(this.getMaterial("particle"));
		return new SimpleBakedModel(List.of(), Map.of(), this.hasAmbientOcclusion(), true, true, particle, this.transforms, ItemOverrides.EMPTY);
	}

	public enum GuiLight
	{
		FRONT,
		SIDE;
	}
}
