/*
 * Checks that a composite baked model returns the quads of the parts its subclass picks from the
 * model data, and only in the render layers it was given. The nested Model always returns a base
 * part, adds a cap part when the NBT key holds "capped", and records the stack read from the STACK
 * key on each call. The first test runs getQuads over several data, layer and null-state cases.
 * The second checks that the stack key falls back to the empty stack.
 */
package dallelin.core.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.junit.jupiter.api.Test;

import dallelin.core.client.model.data.DataKeys;
import dallelin.core.client.model.data.RenderData;

class CompositeBakedModelTest
{
	/**
	 * One ordinary state is enough here, because the quads depend only on the model data and the
	 * layer; a null state gives nothing.
	 */
	private static final BlockState STATE = new Block(BlockBehaviour.Properties.of()).defaultBlockState();

	private static BakedQuad quad()
	{
		// Each call makes a new quad, so base and cap are separate objects that the list
		// assertions can tell apart.
		return new BakedQuad(new int[0], -1, Direction.UP, null, true);
	}

	private static BakedModel part(BakedQuad quad)
	{
		// Puts the single quad in the unculled list and leaves the per-face map empty, so the part
		// yields exactly that quad when asked for side null.
		return new SimpleBakedModel(List.of(quad), Map.of(), true, true, true, null, ItemTransforms.NO_TRANSFORMS, ItemOverrides.EMPTY);
	}

	/**
	 * Always draws the base; draws the cap only when the data says "capped", and records the stack
	 * it was handed.
	 */
	private static class Model extends CompositeBakedModel
	{
		final BakedQuad base = quad();
		final BakedQuad cap = quad();
		/**
		 * handleBlockState fills this in call order, so the second test reads index 0 and index 1
		 * as the stacks of its first and second getQuads calls.
		 */
		final List<ItemStack> stacks = new ArrayList<>();

		Model()
		{
			// Restricts the model to the cutout-mipped layer; the test expects nothing in solid,
			// and expects getRenderTypes to contain this layer.
			super.setBlockLayers(RenderType.cutoutMipped());
		}

		@Override
		public List<BakedModel> handleBlockState(BlockState state, Direction side, RandomSource rand, RenderData renderData, RenderType layer)
		{
			// getOrElse turns an absent key into ItemStack.EMPTY instead of failing.
			this.stacks.add(DataKeys.STACK.getOrElse(renderData, ItemStack.EMPTY));
			// Copied into an ArrayList because a List.of result is immutable and the cap may still
			// need to be appended.
			List<BakedModel> parts = new ArrayList<>(List.of(part(this.base)));
			// The has check guards get for data without the key, such as ModelData.EMPTY; the cap
			// is added only when "capped" is true, and always after the base.
			if (renderData.has(DataKeys.NBT) && renderData.get(DataKeys.NBT).getBoolean("capped")) parts.add(part(this.cap));
			return parts;
		}

		@Override
		public boolean useAmbientOcclusion()
		{
			return true;
		}

		@Override
		public TextureAtlasSprite getParticleIcon()
		{
			return null;
		}
	}

	@Test
	void thePartsChosenFromTheModelDataAreDrawnInOrderInTheModelsLayersOnly()
	{
		Model model = new Model();
		CompoundTag tag = new CompoundTag();
		tag.putBoolean("capped", true);
		ModelData capped = ModelData.builder().with(DataKeys.NBT, tag).build();
		RandomSource rand = RandomSource.create(1L);

		// With "capped" set, the cap follows the base, so the quad order matches the part order.
		assertEquals(List.of(model.base, model.cap), model.getQuads(STATE, null, rand, capped, RenderType.cutoutMipped()));
		assertEquals(List.of(model.base), model.getQuads(STATE, null, rand, ModelData.EMPTY, RenderType.cutoutMipped()));
		// The overload with no data and no layer gives the same result as empty data: the base
		// only.
		assertEquals(List.of(model.base), model.getQuads(STATE, null, rand));
		// Solid is not one of the model's layers, so the capped data draws nothing here.
		assertTrue(model.getQuads(STATE, null, rand, capped, RenderType.solid()).isEmpty());
		assertTrue(model.getQuads(null, null, rand, capped, RenderType.cutoutMipped()).isEmpty());
		assertTrue(model.getRenderTypes(STATE, rand, capped).contains(RenderType.cutoutMipped()));
	}

	@Test
	void aStackKeyGivesItsStackOrTheFallback()
	{
		Model model = new Model();
		ItemStack soil = new ItemStack(new Item(new Item.Properties()));

		// The layer is null here, yet the recorded stacks show that handleBlockState still runs.
		model.getQuads(STATE, null, RandomSource.create(1L), ModelData.builder().with(DataKeys.STACK, soil).build(), null);
		model.getQuads(STATE, null, RandomSource.create(1L), ModelData.EMPTY, null);

		// assertSame requires the exact instance put into the data to arrive, not a copy of it.
		assertSame(soil, model.stacks.get(0));
		assertSame(ItemStack.EMPTY, model.stacks.get(1));
	}
}
