/*
 * Tests AbstractModelCacheBuilder on one wall part, loaded from a model bakery built in memory.
 * The builder subclass fills in the texture map and records each texture it is asked for. setUp
 * calls preBakeSetup before any get, giving it the bakery and a sprite lookup that names each
 * sprite after its material's texture. So a baked model's particle name shows which texture
 * reached it. The tests cover caching by texture and rotation, the texture read from a stack, and
 * the mapping from facing to rotation.
 */
package dallelin.core.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.LoggerFactory;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.Test;

class AbstractModelCacheBuilderTest
{
	/**
	 * The model file the wall part points to.
	 */
	private static final ResourceLocation WALL = ResourceLocation.fromNamespaceAndPath("test", "block/wall");

	/**
	 * The record's components are named after the interface's getters, so its generated accessors
	 * implement IPartData directly.
	 */
	private record Part(String getName, ResourceLocation getLocation, String getDefaultTexture, BlockModelRotation[] getRotations, boolean isUvLocked) implements IPartData
	{
	}

	/**
	 * Fills the "wood" variable and the particle, and notes what it was asked.
	 */
	private static class Builder extends AbstractModelCacheBuilder
	{
		/**
		 * Grows only when a model is actually baked, so its size counts the cache misses.
		 */
		final List<String> asked = new ArrayList<>();

		Builder()
		{
			super(LoggerFactory.getLogger("test"));
		}

		@Override
		protected ImmutableMap<String, String> setTextures(IPartData part, String texture, String particle)
		{
			this.asked.add(texture);
			// Fills both the wood variable and the particle, so whichever one the model reads
			// resolves to a texture from this call.
			return ImmutableMap.of("wood", texture, "particle", particle);
		}
	}

	/**
	 * The part's rotation list is IPartData.NONE; the test finds that X0_Y0 bakes and X0_Y90 gives
	 * null.
	 */
	private static final List<IPartData> PARTS = List.of(new Part("wall/post", WALL, "test:block/oak", IPartData.NONE, false));

	private static Builder setUp()
	{
		// The part's file names its particle after its "wood" variable, as part models do.
		BlockModel wall = new BlockModel(null, List.of(), Map.of("particle", Either.right("wood"), "wood", Either.left(new Material(TextureAtlas.LOCATION_BLOCKS, ResourceLocation.fromNamespaceAndPath("test", "block/placeholder")))), null, null, ItemTransforms.NO_TRANSFORMS, List.of());
		Builder builder = new Builder();
		// Each material gets a sprite named after its own texture, so particle names show the
		// texture that was used.
		builder.preBakeSetup(new ModelBakery(Map.of(WALL, wall)), material -> new TextureAtlasSprite(material.atlasLocation(), material.texture()));
		return builder;
	}

	@Test
	void aPartIsBakedWithItsTexturesOnceForEachRotationItHas()
	{
		Builder builder = setUp();

		// "default" resolves to the part's default texture, oak, as the asked list shows.
		BakedModel model = builder.get("wall/post", "default", BlockModelRotation.X0_Y0, "default", PARTS);
		BakedModel birch = builder.get("wall/post", "test:block/birch", BlockModelRotation.X0_Y0, "test:block/birch", PARTS);

		assertEquals("test:block/oak", model.getParticleIcon().getName().toString());
		assertEquals("test:block/birch", birch.getParticleIcon().getName().toString());
		// A repeat request returns the cached object and asks for no textures again.
		assertSame(model, builder.get("wall/post", "default", BlockModelRotation.X0_Y0, "default", PARTS));
		// A rotation the part doesn't list and a name no part has both give null.
		assertNull(builder.get("wall/post", "default", BlockModelRotation.X0_Y90, "default", PARTS));
		assertNull(builder.get("wall/gate", "default", BlockModelRotation.X0_Y0, "default", PARTS));
		// Only two bakes took place: neither the cached repeat nor the null cases called
		// setTextures.
		assertEquals(List.of("test:block/oak", "test:block/birch"), builder.asked);

		builder.clearCache();
		// After clearCache the same key bakes a new model.
		assertNotSame(model, builder.get("wall/post", "default", BlockModelRotation.X0_Y0, "default", PARTS));
	}

	@Test
	void aStackShowsItsBlocksTextureAndAnEmptyStackNone()
	{
		// Registered as minecraft:farmland, so the expected texture path follows from the block's
		// registry name.
		Block farmland = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace("farmland"), new Block(BlockBehaviour.Properties.of()));
		Item item = new BlockItem(farmland, new Item.Properties());

		assertEquals("minecraft:block/farmland", setUp().getTexture(new ItemStack(item)));
		// An empty stack gives an empty name rather than null.
		assertEquals("", setUp().getTexture(ItemStack.EMPTY));
	}

	@Test
	void aFacingTurnsAPartAsTheQuarterTurnsOfHorizontalsDo()
	{
		Direction[] clockwise = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
		// North, east, south and west match HORIZONTALS in order, each step a further quarter
		// turn.
		for (int i = 0; i < 4; i++) assertSame(IPartData.HORIZONTALS[i], AbstractModelCacheBuilder.toRotation(clockwise[i]));
	}
}
