package dallelin.core.client.model;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Either;
import com.mojang.math.Transformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.slf4j.Logger;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Bakes part models on demand, each with its textures filled in and turned to a rotation, and
 * keeps them until the cache is cleared. preBakeSetup hands it the model bakery and the texture
 * getter of a model reload; the parts are baked later, when a composite model first asks for
 * them.
 */
public abstract class AbstractModelCacheBuilder
{
	/**
	 * The texture name that stands for the part's own default texture.
	 */
	private static final String DEFAULT = "default";

	protected final Logger logger;
	public ModelBakery BAKERY;
	private Function<Material, TextureAtlasSprite> textureGetter;
	private final ModelBaker baker = new PartBaker();
	/**
	 * Chunks are built on several threads, so lookups and bakes may come at once. A part that
	 * cannot be baked is kept as empty, so it is reported once.
	 */
	private final Map<String, Optional<BakedModel>> cache = new ConcurrentHashMap<>();

	protected AbstractModelCacheBuilder(Logger logger)
	{
		this.logger = logger;
	}

	public void clearCache()
	{
		this.cache.clear();
	}

	/**
	 * Takes the bakery and texture getter of a model reload. Parts baked against the previous
	 * reload are dropped.
	 */
	public void preBakeSetup(ModelBakery bakery, Function<Material, TextureAtlasSprite> textureGetter)
	{
		this.BAKERY = bakery;
		this.textureGetter = textureGetter;
		this.clearCache();
	}

	/**
	 * The part named name in parts, with texture and particle filled in through setTextures and
	 * turned by rotation. "default" as a texture stands for the part's default texture. There is
	 * no model (null) for a name not in the list, a rotation the part is not baked in, or before
	 * preBakeSetup.
	 */
	public BakedModel get(String name, String texture, BlockModelRotation rotation, String particle, List<IPartData> parts)
	{
		if (this.BAKERY == null) return null;

		String key = name + "|" + texture + "|" + particle + "|" + rotation;
		return this.cache.computeIfAbsent(key, k -> Optional.ofNullable(this.build(name, texture, rotation, particle, parts))).orElse(null);
	}

	private BakedModel build(String name, String texture, BlockModelRotation rotation, String particle, List<IPartData> parts)
	{
		IPartData part = null;

		for (IPartData entry : parts)
		{
			if (entry.getName().equals(name))
			{
				part = entry;
				break;
			}
		}

		if (part == null)
		{
			this.logger.warn("No part model named {}", name);
			return null;
		}

		if (!List.of(part.getRotations()).contains(rotation))
		{
			this.logger.warn("Part model {} is not baked in rotation {}", name, rotation);
			return null;
		}

		String resolvedTexture = DEFAULT.equals(texture) ? part.getDefaultTexture() : texture;
		String resolvedParticle = DEFAULT.equals(particle) ? part.getDefaultTexture() : particle;

		try
		{
			return this.bake(part, this.setTextures(part, resolvedTexture, resolvedParticle), rotation);
		}
		catch (RuntimeException e)
		{
			this.logger.error("Could not bake part model {}", name, e);
			return null;
		}
	}

	/**
	 * The texture variables of the part to fill, each with a texture name such as
	 * "minecraft:block/dirt" or a "#variable" reference.
	 */
	protected abstract ImmutableMap<String, String> setTextures(IPartData part, String texture, String particle);

	/**
	 * Bakes the part's model file with the textures put over its own and the rotation applied.
	 */
	protected BakedModel bake(IPartData part, Map<String, String> textures, BlockModelRotation rotation)
	{
		Map<String, Either<Material, String>> textureMap = new HashMap<>();

		for (Map.Entry<String, String> entry : textures.entrySet())
		{
			String value = entry.getValue();
			textureMap.put(entry.getKey(), value.startsWith("#") ? Either.right(value.substring(1)) : Either.left(new Material(TextureAtlas.LOCATION_BLOCKS, ResourceLocation.parse(value))));
		}

		// A model with the part as its parent and only textures of its own: it has the part's
		// shape with these textures.
		BlockModel model = new BlockModel(part.getLocation(), List.of(), textureMap, null, null, ItemTransforms.NO_TRANSFORMS, List.of());
		model.resolveParents(this.BAKERY::getModel);
		return model.bake(this.baker, this.textureGetter, new PartState(rotation, part.isUvLocked()));
	}

	/**
	 * The texture that shows what the stack is: a block item gives its block's texture, for
	 * example farmland gives "minecraft:block/farmland", and another item its item texture. An
	 * empty stack has none and gives "".
	 */
	public String getTexture(ItemStack stack)
	{
		if (stack.isEmpty()) return "";

		Item item = stack.getItem();
		ResourceLocation id = item instanceof BlockItem blockItem ? BuiltInRegistries.BLOCK.getKey(blockItem.getBlock()) : BuiltInRegistries.ITEM.getKey(item);
		return id.getNamespace() + ":" + (item instanceof BlockItem ? "block/" : "item/") + id.getPath();
	}

	/**
	 * The sprite of a texture in the block atlas, such as terraqueous:block/pergola.
	 */
	public TextureAtlasSprite getTextureSprite(ResourceLocation location)
	{
		if (this.textureGetter == null) throw new IllegalStateException("Textures asked for before the models were set up");
		return this.textureGetter.apply(new Material(TextureAtlas.LOCATION_BLOCKS, location));
	}

	/**
	 * The rotation that turns a part modelled facing north to face the direction: a quarter turn
	 * per step clockwise, or tipped up or down for the vertical directions.
	 */
	public static BlockModelRotation toRotation(Direction direction)
	{
		return switch (direction)
		{
			case NORTH -> BlockModelRotation.X0_Y0;
			case EAST -> BlockModelRotation.X0_Y90;
			case SOUTH -> BlockModelRotation.X0_Y180;
			case WEST -> BlockModelRotation.X0_Y270;
			case UP -> BlockModelRotation.X270_Y0;
			case DOWN -> BlockModelRotation.X90_Y0;
		};
	}

	private record PartState(BlockModelRotation rotation, boolean uvLocked) implements ModelState
	{
		@Override
		public Transformation getRotation()
		{
			return this.rotation.getRotation();
		}

		@Override
		public boolean isUvLocked()
		{
			return this.uvLocked;
		}
	}

	/**
	 * Loads the models a part refers to from the bakery and bakes them with the reload's
	 * textures.
	 */
	private class PartBaker implements ModelBaker
	{
		@Override
		public UnbakedModel getModel(ResourceLocation location)
		{
			return BAKERY.getModel(location);
		}

		@Override
		public BakedModel bake(ResourceLocation location, ModelState state)
		{
			return this.bake(location, state, textureGetter);
		}

		/**
		 * Part models are model files, never block state variants, so there is no top level model
		 * to give.
		 */
		@Override
		public UnbakedModel getTopLevelModel(ModelResourceLocation location)
		{
			return null;
		}

		@Override
		public BakedModel bake(ResourceLocation location, ModelState state, Function<Material, TextureAtlasSprite> sprites)
		{
			return this.bakeUncached(this.getModel(location), state, sprites);
		}

		@Override
		public BakedModel bakeUncached(UnbakedModel model, ModelState state, Function<Material, TextureAtlasSprite> sprites)
		{
			model.resolveParents(this::getModel);
			return model.bake(this, sprites, state);
		}

		@Override
		public Function<Material, TextureAtlasSprite> getModelTextureGetter()
		{
			return textureGetter;
		}
	}
}
