/*
 * Caches baked wall, roof and gate models for the pergola parts, and the planter parts, listed in
 * Parts, through one shared INSTANCE built on the mod's logger. The static getters pass the caller's texture names,
 * rotation and particle texture to the inherited get, together with the matching part list.
 * setTextures picks the texture key that each part's text1 fills. preBakeSetup runs the base setup
 * and then preload, which hands every part location to INSTANCE.BAKERY, while rebuildCache only
 * clears the inherited cache.
 */
package dallelin.terraqueous.client.model;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBakery;

import org.slf4j.Logger;

import dallelin.core.client.model.AbstractModelCacheBuilder;
import dallelin.core.client.model.IPartData;
import dallelin.terraqueous.Terraqueous;

public class CacheBuilder extends AbstractModelCacheBuilder
{
	public static CacheBuilder INSTANCE = new CacheBuilder(Terraqueous.LOGGER);

	public CacheBuilder(Logger logger)
	{
		super(logger);
	}

	static void rebuildCache()
	{
		INSTANCE.clearCache();
	}

	/**
	 * Walks the four part lists in wall, roof, gate, planter order and passes each part's location
	 * to the same BAKERY call; it reads the shared INSTANCE, not the receiver of preBakeSetup.
	 */
	static void preload()
	{
		for (final IPartData part : Parts.WALL_MODELS) INSTANCE.BAKERY.getModel(part.getLocation());
		for (final IPartData part : Parts.ROOF_MODELS) INSTANCE.BAKERY.getModel(part.getLocation());
		for (final IPartData part : Parts.GATE_MODELS) INSTANCE.BAKERY.getModel(part.getLocation());
		for (final IPartData part : Parts.PLANTER_MODELS) INSTANCE.BAKERY.getModel(part.getLocation());
	}

	@Override
	public void preBakeSetup(ModelBakery bakery, Function<Material, TextureAtlasSprite> textureGetter)
	{
		super.preBakeSetup(bakery, textureGetter);
		preload();
	}

	public static BakedModel getWall(String text1, String text2, BlockModelRotation modelrotation, String particle)
	{
		return INSTANCE.get(text1, text2, modelrotation, particle, Parts.WALL_MODELS);
	}

	public static BakedModel getRoof(String text1, String text2, BlockModelRotation modelrotation, String particle)
	{
		return INSTANCE.get(text1, text2, modelrotation, particle, Parts.ROOF_MODELS);
	}

	public static BakedModel getGate(String text1, String text2, BlockModelRotation modelrotation, String particle)
	{
		return INSTANCE.get(text1, text2, modelrotation, particle, Parts.GATE_MODELS);
	}

	public static BakedModel getPlanter(String text1, String text2, BlockModelRotation modelrotation, String particle)
	{
		return INSTANCE.get(text1, text2, modelrotation, particle, Parts.PLANTER_MODELS);
	}

	@Override
	protected ImmutableMap<String, String> setTextures(IPartData part, String text1, String particle)
	{
		// Planter parts fill soil on their soil overlays, such as center_soil_farm, and planter on
		// the frame parts.
		if (part.getLocation().getPath().startsWith("block/planter/")) return new ImmutableMap.Builder<String, String>().put(part.getName().contains("_soil") ? "soil" : "planter", text1).put("particle", particle).build();

		// The name tests run in order. A vines part ending in an underscore, such as
		// vines_part_n_, gets the foliage key, and other vines parts such as vines_part_n_kelp get
		// vine. hanging_fruit parts get fruit, and plain parts such as part_n get pergola. Every
		// map also carries the particle texture.
		if (part.getName().contains("vines_"))
		{
			if (part.getName().endsWith("_")) return new ImmutableMap.Builder<String, String>().put("foliage", text1).put("particle", particle).build();
			return new ImmutableMap.Builder<String, String>().put("vine", text1).put("particle", particle).build();
		}

		if (part.getName().contains("_fruit")) return new ImmutableMap.Builder<String, String>().put("fruit", text1).put("particle", particle).build();

		return new ImmutableMap.Builder<String, String>().put("pergola", text1).put("particle", particle).build();
	}
}
